/*
 * A loadable banner ad that also implements Destroyable.
 */
package mobi.renreria.sdk.internal.adapter

import mobi.renreria.sdk.internal.common.Destroyable

interface Banner : Destroyable {
    fun load()
}
