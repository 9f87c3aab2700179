/*
 * Converts one page item that may be null, together with the current price plans, into a
 * MarketingTextBlock. Its text, collection group and call to action are each wrapped in an Option.
 * Only the collection group mapper receives the price plans. execute is the only public entry
 * point and hands the pair to mapPageItem.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import arrow.core.toOption
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.domain.SuspendParamUseCase
import com.veltavo.plus.monetization.subscription.domain.models.MarketingTextBlock
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageItem

internal class MarketingPageItemMapper(
    private val marketingCollectionGroupMapper: MarketingCollectionGroupMapper,
    private val marketingCtaMapper: CallToActionMapper
) : SuspendParamUseCase<Pair<SMarketingPageItem?, List<PricePlan>>, MarketingTextBlock> {

    private suspend fun mapPageItem(param: Pair<SMarketingPageItem?, List<PricePlan>>): MarketingTextBlock {
        val (marketingPageItem, pricePlans) = param

        // A null item or a null cta both become None, because toOption turns null into None; the
        // cta mapper runs only when a cta is present.
        val callToAction = marketingPageItem?.cta?.let(marketingCtaMapper::map).toOption()
        // The collection group mapper gets the group paired with the same price plans, so
        // plan-based content inside the group is built here.
        val collection =
            marketingPageItem?.marketingCollectionGroup?.let { marketingCollectionGroupMapper.execute(it to pricePlans) }
                .toOption()
        // An item with no text, or no item at all, gives a None text, and callers that read only
        // .text see None.
        val richText = marketingPageItem?.text?.richTextHtml.toOption()

        return MarketingTextBlock(
            text = richText,
            marketingCollectionGroup = collection,
            cta = callToAction
        )
    }

    override suspend fun execute(param: Pair<SMarketingPageItem?, List<PricePlan>>): MarketingTextBlock {
        return mapPageItem(param)
    }
}
