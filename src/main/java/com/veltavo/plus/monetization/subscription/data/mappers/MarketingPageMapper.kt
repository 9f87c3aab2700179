/*
 * Builds a MarketingPage from a backend page that may be null, plus the price plans, by handing
 * each part to the item and section mappers. Title, subtitle and footer each pass through the item
 * mapper, and only its text Option is kept. Sections and ctas go through mapAndFilterAsync with
 * the matching mapper. A null page still yields a MarketingPage whose texts are None.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.domain.SuspendParamUseCase
import com.veltavo.plus.monetization.subscription.domain.models.MarketingPage
import com.veltavo.plus.monetization.subscription.domain.models.MarketingTextBlock
import com.veltavo.sonicclient.model.subscription.journey.SMarketingPage

internal class MarketingPageMapper(
    private val marketingPageItemMapper: MarketingPageItemMapper,
    private val marketingPageSectionMapper: MarketingPageSectionMapper
) : SuspendParamUseCase<Pair<SMarketingPage?, List<PricePlan>>, MarketingPage> {

    private suspend fun mapPage(param: Pair<SMarketingPage?, List<PricePlan>>): MarketingPage {
        val (marketingPage, pricePlans) = param

        // These three suspend calls run one after another. Each call builds a full
        // MarketingTextBlock, including any collection group and cta, and then everything except
        // .text is dropped.
        val title = marketingPageItemMapper.execute(marketingPage?.title to pricePlans).text
        val subtitle = marketingPageItemMapper.execute(marketingPage?.subTitle to pricePlans).text
        val footer = marketingPageItemMapper.execute(marketingPage?.footer to pricePlans).text

        // Unlike ctas, sections are not wrapped in an Option, and a null page passes a null
        // receiver straight to mapAndFilterAsync.
        val sections =
            marketingPage?.sections.mapAndFilterAsync(pricePlans, marketingPageSectionMapper)

        val ctasList = marketingPage?.ctas

        // Because of the safe call, a null page or a null ctas list ends as None, and
        // mapAndFilterAsync is not called.
        val ctas: Option<List<MarketingTextBlock>> =
            ctasList?.mapAndFilterAsync(pricePlans, marketingPageItemMapper).toOption()

        return MarketingPage(
            title = title,
            subtitle = subtitle,
            footer = footer,
            sections = sections,
            cta = ctas
        )
    }

    override suspend fun execute(param: Pair<SMarketingPage?, List<PricePlan>>): MarketingPage {
        return mapPage(param)
    }
}
