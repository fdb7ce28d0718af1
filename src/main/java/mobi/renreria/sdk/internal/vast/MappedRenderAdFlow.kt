/*
 * Flow that turns each ad from the source into a loaded VAST ad, in source order. Wrapper ads go
 * to tryLoadWrapper with the current chain parameters and may load further documents. Inline ads
 * go to tryLoadInline with the chain's aggregated data. An ad that loads to null is skipped, and
 * the flow keeps going.
 */
package mobi.renreria.sdk.internal.vast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mobi.renreria.sdk.internal.common.service.ScreenData
import mobi.renreria.sdk.internal.vast.AdLoadResult
import mobi.renreria.sdk.internal.vast.model.AdContent
import mobi.renreria.sdk.internal.vast.model.Ad2

internal class MappedRenderAdFlow(
    private val source: Flow<Ad2>,
    private val impl: VastAdLoaderImpl,
    private val wrapperParams: VastAdLoaderImpl.WrapperChainParams?,
    private val targetSizeMb: Double,
    private val screenData: ScreenData?,
) : Flow<AdLoadResult.VastAd> {

    override suspend fun collect(collector: FlowCollector<AdLoadResult.VastAd>) {
        source.collect() { value ->
            val resultAd = when (val value = value.child) {
                is AdContent.WrapperContent -> impl.tryLoadWrapper(
                    wrapper = value.wrapper,
                    chain = wrapperParams,
                    targetSizeMb = targetSizeMb,
                    screenData = screenData
                )

                is AdContent.InlineContent -> {
                    // With no wrapper parameters, the chain data passed here is null.
                    impl.tryLoadInline(
                        inline = value.inline,
                        chain = wrapperParams?.getAggregatedChainData(),
                        targetSizeMb, screenData
                    )
                }
            }
            // Null means this ad failed to load, so the next ad from the source is tried instead.
            if (resultAd == null) return@collect
            collector.emit(resultAd)
        }
    }
}
