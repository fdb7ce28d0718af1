/*
 * Holds the app bundle, device, connection and advertising-tracking values that are serialized
 * together with kotlinx.serialization.
 */
package mobi.renreria.sdk.internal.core.api.config

import kotlinx.serialization.Serializable
import mobi.renreria.sdk.internal.core.ortb.model.ConnectionType
import mobi.renreria.sdk.internal.core.ortb.model.ConnectionTypeSerializer

/**
 * connection is encoded through ConnectionTypeSerializer, not the default serializer for
 * ConnectionType.
 */
@Serializable
internal class ConfigRequest(
    val bundle: String,
    val os: String,
    val osVersion: String,
    val model: String,
    val vendor: String,
    @Serializable(ConnectionTypeSerializer::class)
    val connection: ConnectionType,
    val ifa: String,
    val lmt: Boolean
)
