package mobi.renreria.sdk.publisher

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mobi.renreria.sdk.R
import mobi.renreria.sdk.internal.BannerController
import mobi.renreria.sdk.internal.adapter.BannerContainer
import mobi.renreria.sdk.internal.core.ad.lazyinit.ErrorBannerListener

/**
 * Default for suspending banner refresh while the view is not visible; true means refresh pauses
 * unless a caller opts out.
 */
private const val DEFAULT_SUSPEND_REFRESH_WHEN_INVISIBLE = true

/**
 * The view that shows the banners of one placement. It is made by [Renreria.createBanner], or
 * placed in an XML layout with the placementName attribute, in which case it starts on its own.
 * Ad network views are added to it as they load and removed as they are destroyed.
 */
class RenreriaBannerAdView : FrameLayout, BannerContainer {

    /**
     * Loads, shows and refreshes the banners; set once by the SDK right after the view is made.
     */
    internal var bannerController: BannerController? = null
        set(value) {
            field = value
            // A listener given before the controller existed is handed on now.
            value?.listener = bannerListener
        }

    private var bannerListener: BannerListener? = null

    private var suspendRefreshWhenInvisible = DEFAULT_SUSPEND_REFRESH_WHEN_INVISIBLE

    private val _bannerVisibility = MutableStateFlow(!suspendRefreshWhenInvisible)

    /**
     * True while the banner can be seen, or always true when the settings keep refresh running
     * while invisible; the refresh and preload timers run only while it is true.
     */
    internal val bannerVisibility: StateFlow<Boolean> = _bannerVisibility

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RenreriaBannerAdView)
        val placementName = typedArray.getString(R.styleable.RenreriaBannerAdView_placementName)
        typedArray.recycle()
        if (placementName == null) {
            bannerController = ErrorBannerListener("RenreriaBannerAdView: placementName attribute is missing")
        } else {
            with(Renreria) { initializeXmlBanner(placementName) }
        }
    }

    /**
     * Replaces the listener, or clears it with null.
     */
    fun setListener(listener: BannerListener?) {
        bannerListener = listener
        bannerController?.listener = listener
    }

    /**
     * Applies the settings; with suspendPreloadWhenInvisible off, banners keep refreshing while the
     * view cannot be seen.
     */
    fun setBannerSettings(settings: RenreriaBannerSettings) {
        suspendRefreshWhenInvisible = settings.suspendPreloadWhenInvisible
        updateBannerVisibility()
    }

    /**
     * Stops loading and refreshing and destroys the banners; the view shows nothing afterwards.
     */
    fun destroy() {
        bannerController?.destroy()
        bannerController = null
    }

    override fun acquireBannerContainer(): ViewGroup =
        FrameLayout(context).also { addView(it, createBannerLayoutParams()) }

    override fun releaseBannerContainer(bannerContainer: ViewGroup) {
        removeView(bannerContainer)
    }

    override fun onAdd(bannerView: View) {
        addView(bannerView, createBannerLayoutParams())
    }

    override fun onRemove(bannerView: View) {
        removeView(bannerView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateBannerVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The view still counts as attached while this runs.
        updateBannerVisibility(attached = false)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Also called while the superclass is constructed, before this class's fields exist; a
        // view that is not attached cannot be seen, and attaching updates the value.
        if (isAttachedToWindow) updateBannerVisibility()
    }

    /**
     * Whether the activity is in front is left to the banner's timers, which also follow it.
     */
    private fun updateBannerVisibility(attached: Boolean = isAttachedToWindow) {
        _bannerVisibility.value = !suspendRefreshWhenInvisible || (attached && isShown)
    }

    /**
     * Banners keep their own size and are centred in the view.
     */
    private fun createBannerLayoutParams() =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
}
