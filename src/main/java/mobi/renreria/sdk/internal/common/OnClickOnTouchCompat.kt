/*
 * Fires the callback once for a down followed by an up; an up with no earlier down is ignored.
 */
package mobi.renreria.sdk.internal.common

import android.view.MotionEvent
import android.view.View

internal class OnClickOnTouchCompat(
    private val onClick: () -> Unit
) : View.OnTouchListener {

    private var clickStarted = false

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                clickStarted = true
            }
            MotionEvent.ACTION_UP -> {
                if (clickStarted) {
                    clickStarted = false
                    onClick()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles scrolling and its
        // own touches.
        return false
    }
}
