package mobi.renreria.sdk.internal.common.db

/**
 * Embedded into event rows as the publisher_id column.
 */
class Publisher(
    val id: String,
)
