/*
 * Collects the in-app store IDs of a marketing route's plan cards, in page order.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute

class MarketingRouteMapper2 : Mapper<SMarketingRoute, List<String>> {

    /**
     * A null page, section list, item list or collection list yields no entries rather than
     * failing, and items without a plan card or store ID are skipped.
     */
    override fun map(param: SMarketingRoute): List<String> =
        param.page
            ?.sections
            ?.flatMap { section ->
                section.items
                    ?.flatMap { it.marketingCollectionGroup?.collections.orEmpty() }
                    .orEmpty()
                    .flatMap { it.items.orEmpty() }
                    .mapNotNull { it.planCard?.inAppStoreId }
            }
            .orEmpty()
            .filterNotNull()

}
