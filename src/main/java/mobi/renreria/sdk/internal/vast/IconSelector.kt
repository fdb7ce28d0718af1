/*
 * Function object that reduces a list of icons to one icon result through the loader's
 * selectIconFor.
 */
package mobi.renreria.sdk.internal.vast

import mobi.renreria.sdk.internal.vast.AdLoadResult
import mobi.renreria.sdk.internal.vast.model.Icon

private class IconSelector(
    private val impl: VastAdLoaderImpl,
) : (List<Icon>) -> AdLoadResult.Icon {
    override fun invoke(icons: List<Icon>) =
        impl.selectIconFor(icons)
}
