package mobi.renreria.sdk.internal.core.ad.source

import mobi.renreria.sdk.internal.adapter.RenreriaAdError
import mobi.renreria.sdk.internal.adapter.ClickType

/**
 * Optional per-event callbacks for an ad; any left null means that event is ignored.
 */
internal class AdEventDecoration(
    val onLoad: (() -> Unit)? = null,
    val onShow: (() -> Unit)? = null,
    val onHide: (() -> Unit)? = null,
    val onImpression: (() -> Unit)? = null,
    val onSkip: (() -> Unit)? = null,
    val onComplete: (() -> Unit)? = null,
    val onReward: (() -> Unit)? = null,
    val onClick: ((ClickType?) -> Unit)? = null,
    val onError: ((RenreriaAdError) -> Unit)? = null,
    val onDestroy: (() -> Unit)? = null,
    val onStartLoad: (() -> Unit)? = null,
) {
    /**
     * Combines two decorations so each event runs this one's handler first, then the argument's.
     * Order follows the operands: a + b calls a, then b. A null handler on either side is skipped,
     * but the result never has null handlers. If the first handler throws, the second does not
     * run.
     */
    operator fun plus(adEventDecoration: AdEventDecoration): AdEventDecoration {
        // Click and error handlers pass the same argument to both sides.
        return AdEventDecoration(
            onLoad = { onLoad?.invoke(); adEventDecoration.onLoad?.invoke() },
            onShow = { onShow?.invoke(); adEventDecoration.onShow?.invoke() },
            onHide = { onHide?.invoke(); adEventDecoration.onHide?.invoke() },
            onImpression = {
                onImpression?.invoke(); adEventDecoration.onImpression?.invoke()
            },
            onSkip = {
                onSkip?.invoke(); adEventDecoration.onSkip?.invoke()
            },
            onComplete = {
                onComplete?.invoke(); adEventDecoration.onComplete?.invoke()
            },
            onReward = {
                onReward?.invoke(); adEventDecoration.onReward?.invoke()
            },
            onClick = { onClick?.invoke(it); adEventDecoration.onClick?.invoke(it) },
            onError = { onError?.invoke(it); adEventDecoration.onError?.invoke(it) },
            onDestroy = { onDestroy?.invoke(); adEventDecoration.onDestroy?.invoke() },
            onStartLoad = {
                onStartLoad?.invoke(); adEventDecoration.onStartLoad?.invoke()
            },
        )
    }
}
