/*
 * Loads a VAST ad from the ad markup string and shows it fullscreen, passing the player's events
 * on to the host's callbacks. load() runs the loader in a main-thread coroutine scope and keeps
 * the result, and show() reads that result, so show() does nothing until a load has succeeded.
 * destroy() cancels any load or show still running in that scope.
 */
package mobi.renreria.sdk.internal.vast

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mobi.renreria.sdk.internal.common.AppServiceLocator
import mobi.renreria.sdk.internal.common.Destroyable
import mobi.renreria.sdk.internal.vast.AdLoadResult.VastAd
import mobi.renreria.sdk.internal.vast.render.ad.AdControllerEvent

/**
 * VAST Ad representation
 */
internal class VastFullscreenAd(
    private val activity: Activity,
    private val adm: String,
    private val allowSkip: Boolean = true,
    private val onLoad: () -> Unit,
    private val onShow: () -> Unit,
    private val onImpression: () -> Unit,
    private val onSkip: (() -> Unit)?,
    private val onComplete: () -> Unit,
    private val onClick: () -> Unit,
    private val onHide: () -> Unit,
    private val onError: () -> Unit,
    private val loadVast: VastAdLoader =
        VastServiceLocator.createAdLoader(
            AppServiceLocator.createScreenService(activity),
        ),
) : Destroyable {
  /**
   * Null until load() returns an ad, and null again after a failed load.
   */
  private var vastAd: VastAd? = null
  private val scope = CoroutineScope(Dispatchers.Main)
  override fun destroy() {
    scope.cancel()
  }

  fun load() {
    scope.launch {
      vastAd = loadVast.loadAd(adm)
      // A null result counts as a failed load and is reported through onError instead of onLoad.
      if (vastAd == null) {
        onError()
      } else {
        onLoad()
      }
    }
  }

  fun show() {
    scope.launch {
      // With no loaded ad this returns quietly, so no callbacks fire, not even onShow.
      val ad = vastAd ?: return@launch
      onShow()
      VastActivity.showAd(
          // Without allowSkip the linear keeps no skip offset, so its skip button never shows.
          if (allowSkip) ad else ad.copy(linear = ad.linear.copy(skipOffset = null)),
          activity,
      ) { event ->
        when (event) {
          AdControllerEvent.Impression -> {
            onImpression()
          }
          AdControllerEvent.Skip -> {
            // A skip goes unreported when no skip callback was given.
            onSkip?.invoke()
          }
          AdControllerEvent.Complete -> {
            onComplete()
          }
          AdControllerEvent.Error -> {
            onError()
          }
          AdControllerEvent.ClickThrough -> {
            onClick()
          }
          // Dismiss maps to onHide, and any event not listed here is ignored.
          AdControllerEvent.Dismiss -> {
            onHide()
          }
          else -> {}
        }
      }
    }
  }
}
