/*
 * Wraps the publisher id attached to every event class here.
 */
package mobi.renreria.sdk.internal.core.reporting

class PublisherInfo(val id: String)
