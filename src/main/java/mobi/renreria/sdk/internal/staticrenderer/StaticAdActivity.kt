/*
 * Shows a full-screen activity that hosts a web view passed in through shared companion state.
 * show() stores the web view, starts the activity and suspends until a back press or the dismiss
 * button sets the shared flag. It then clears that state and finishes the activity. onCreate
 * attaches the stored view and registers the activity so show() can finish it. onDestroy removes
 * the view from the layout and clears that registration. All of this state lives in the companion
 * object, so every call to show() shares it.
 */
package mobi.renreria.sdk.internal.staticrenderer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.children
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import mobi.renreria.sdk.R

internal class StaticAdActivity : AppCompatActivity(R.layout.activity_static_ad) {
    private fun attachWebView() {
        webView?.also { webView ->
            findViewById<FrameLayout>(R.id.root)?.addView(webView,0,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
            webView.isVisible = true
        }
    }

    private fun detachWebView() {
        val root = findViewById<FrameLayout>(R.id.root) ?: return
        // The view is found by type rather than through the companion reference, because show()
        // may have cleared that reference before onDestroy runs.
        val webView = root.children.firstOrNull { it is StaticWebView } ?: return
        root.removeView(webView)
        webView.isVisible = false
    }

    private fun hideSystemBars() {
        val decorView = window.decorView
        // API 30 and above use WindowInsetsController, while older versions fall back to the
        // deprecated visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            decorView.windowInsetsController?.hide(WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars())
            decorView.windowInsetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This wakes the suspended show() call, which then resets the shared state.
        dismissFlow.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity registers itself so that show() can finish it from its finally block.
        activity = this

        attachWebView()

        findViewById<AppCompatImageButton>(R.id.dismissButton)!!.setOnClickListener {
            dismissFlow.value = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        detachWebView()
        activity = null
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The bars can reappear while focus is away, so they are hidden again each time the window
        // regains focus.
        if (hasFocus) hideSystemBars()
    }

    companion object {
        /**
         * The flag turns true on dismissal. show() waits for the first true value and then resets
         * it to false, so the next call starts undismissed.
         */
        private val dismissFlow = MutableStateFlow(false)
        /**
         * onCreate reads this view, and show() sets it only for the duration of its call.
         */
        private var webView: StaticWebView? = null
        private var activity: StaticAdActivity? = null

        // Suspends until the ad is dismissed, then resets state and closes the activity
        suspend fun show(activity: Activity, staticWebView: StaticWebView) {
            // The finally block runs on dismissal and also when the caller's coroutine is
            // cancelled, so state is reset either way.
            try {
                webView = staticWebView
                activity.startActivity(Intent(activity, StaticAdActivity::class.java))
                dismissFlow.first { it }
            } finally {
                dismissFlow.value = false
                webView = null
                this.activity?.finish()
            }
        }
    }
}
