/*
 * Holds one Mutex that is shared across this module.
 */
@file:JvmName("AdColonyKt")

package mobi.renreria.adapter.adcolony.core

import kotlinx.coroutines.sync.Mutex

internal val adLoadMutex = Mutex()
