/*
 * Creates the touch listener that reports a down then up as a click.
 */
@file:JvmName("OnClickOnTouchCompatKt")

package mobi.renreria.sdk.internal.common

import android.view.View

fun createOnClickOnTouchCompatListener(onClick: () -> Unit): View.OnTouchListener =
    OnClickOnTouchCompat(onClick)
