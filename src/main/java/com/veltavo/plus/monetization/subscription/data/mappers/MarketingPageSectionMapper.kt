/*
 * Maps one page section that may be null, plus the price plans, into a MarketingPageSection. The
 * item mapper is reused both for the title, subtitle and footer texts and for the entries of
 * items. The price plans are passed on unchanged so that collection groups inside items can use
 * them. A null section still yields a section whose texts are None.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.domain.SuspendParamUseCase
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPageSection
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPageSection

internal class MarketingPageSectionMapper(private val marketingPageItemMapper: MarketingPageItemMapper) :
    SuspendParamUseCase<Pair<SMarketingPageSection?, List<PricePlan>>, MarketingPageSection> {

    private suspend fun mapPageSection(param: Pair<SMarketingPageSection?, List<PricePlan>>): MarketingPageSection {
        val section = param.first
        val pricePlans: List<PricePlan> = param.second

        // Only .text is kept from these three item mappings, so any cta or collection group
        // attached to a title, subtitle or footer is mapped and then discarded.
        val title = marketingPageItemMapper.execute(section?.title to pricePlans).text
        val subtitle = marketingPageItemMapper.execute(section?.subTitle to pricePlans).text
        val footer = marketingPageItemMapper.execute(section?.footer to pricePlans).text

        // Items go through the same item mapper in full, so each item keeps its collection group
        // and cta; MarketingRouteCtaFlattener later reads those groups.
        var mappedItems =
            section?.items.mapAndFilterAsync(pricePlans = pricePlans, marketingPageItemMapper)
        return MarketingPageSection(
            title = title, subtitle = subtitle, footer = footer,
            items = mappedItems
        )
    }

    override suspend fun execute(param: Pair<SMarketingPageSection?, List<PricePlan>>): MarketingPageSection {
        return mapPageSection(param)
    }
}
