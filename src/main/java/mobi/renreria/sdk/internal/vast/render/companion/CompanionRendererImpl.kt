/*
 * Shows a VAST companion resource in a web view inside a ConstraintLayout, with a click zone, a
 * dismiss button and a replay button inflated from a layout. Taps become CompanionRendererEvent
 * values, emitted on a shared flow from a main-thread coroutine scope. renderCompanion caps the
 * web view at the companion's size and aspect ratio and then loads the resource. destroy cancels
 * the scope, so no later events are emitted, and then destroys the web view.
 */
package mobi.renreria.sdk.internal.vast.render.companion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mobi.renreria.sdk.R
import mobi.renreria.sdk.internal.common.BaseWebView
import mobi.renreria.sdk.internal.common.dpToPx
import mobi.renreria.sdk.internal.vast.linear.createWebView
import mobi.renreria.sdk.internal.vast.linear.loadVastResource
import mobi.renreria.sdk.internal.vast.model.ResourceContent

internal class CompanionRendererImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), CompanionRenderer {

    /**
     * Used only to emit click events; destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * With the default settings there is no replay or buffer, so an event emitted while nothing
     * collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<CompanionRendererEvent>()
    override val event: Flow<CompanionRendererEvent> = mutableEvents

    private val webView: BaseWebView
    private val dismissButton: AppCompatImageButton
    private val replayButton: AppCompatImageButton

    init {
        inflate(context, R.layout.view_companion_renderer, this)
        // The click zone is optional here, but both buttons below are required and the !! throws
        // if the layout lacks them.
        findViewById<FrameLayout>(R.id.companionClickZone)?.run {
            setOnClickListener { launchEvent(CompanionRendererEvent.ClickThrough) }
        }

        dismissButton = findViewById<AppCompatImageButton>(R.id.dismissButton)!!.apply {
            setOnClickListener { launchEvent(CompanionRendererEvent.DismissClick) }
        }

        replayButton = findViewById<AppCompatImageButton>(R.id.replayButton)!!.apply {
            setOnClickListener { launchEvent(CompanionRendererEvent.ReplayClick) }
        }

        // The generated id lets ConstraintSet address a view created in code, and index 0 makes it
        // the first child, drawn beneath the click zone and buttons.
        webView = createWebView(context).apply {
            id = ViewCompat.generateViewId()
            this@CompanionRendererImpl.addView(this, 0)
        }.also { webView ->
            val rootLayoutId = ConstraintSet.PARENT_ID
            val webViewId = webView.id
            ConstraintSet().run {
                clone(this@CompanionRendererImpl)
                connect(webViewId, ConstraintSet.START, rootLayoutId, ConstraintSet.START)
                connect(webViewId, ConstraintSet.END, rootLayoutId, ConstraintSet.END)
                connect(webViewId, ConstraintSet.TOP, rootLayoutId, ConstraintSet.TOP)
                connect(webViewId, ConstraintSet.BOTTOM, rootLayoutId, ConstraintSet.BOTTOM)
                // A size of 0 means match constraints, so the web view fills the parent until
                // renderCompanion adds a maximum size and a ratio.
                constrainWidth(webViewId, 0)
                constrainHeight(webViewId, 0)
                applyTo(this@CompanionRendererImpl)
            }
        }
    }


    /**
     * Each event gets its own coroutine so that click listeners, which cannot suspend, can still
     * emit.
     */
    private fun launchEvent(event: CompanionRendererEvent): Job = scope.launch {
        mutableEvents.emit(event)
    }

    override suspend fun renderCompanion(
        resource: ResourceContent,
        companionWidthDp: Int,
        companionHeightDp: Int,
    ): Boolean {
        val widthPx = context.dpToPx(companionWidthDp)
        val heightPx = context.dpToPx(companionHeightDp)
        val webViewId = webView.id
        ConstraintSet().run {
            clone(this@CompanionRendererImpl)
            constrainMaxWidth(webViewId, widthPx)
            constrainMaxHeight(webViewId, heightPx)
            // For example, 300 by 250 dp gives the ratio "1.2", so the web view keeps a 6:5 shape
            // and is never larger than the pixel sizes of 300 by 250 dp.
            setDimensionRatio(webViewId, (companionWidthDp.toDouble() / companionHeightDp).toString())
            applyTo(this@CompanionRendererImpl)
        }
        // Constraints are applied before loading so that the content is laid out at the
        // companion's size, and the result is true whatever the load does.
        webView.loadVastResource(resource, widthPx, heightPx)
        return true
    }

    override fun destroy() {
        scope.cancel()
        webView.destroy()
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        // GONE removes the view from layout as well as from sight; show restores VISIBLE.
        visibility = View.GONE
    }

    override fun setReplayVisible(canReplay: Boolean) {
        replayButton.visibility = if (canReplay) View.VISIBLE else View.GONE
    }

    override fun setDismissVisible(canDismiss: Boolean) {
        dismissButton.visibility = if (canDismiss) View.VISIBLE else View.GONE
    }
}
