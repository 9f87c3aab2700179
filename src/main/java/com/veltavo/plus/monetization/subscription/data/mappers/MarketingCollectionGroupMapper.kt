/*
 * Maps a server collection group against the price plans. Only collections that end up with at
 * least one item are kept, and the code then resolves which collection starts selected. Every
 * collection, including the server's initial one, goes through the same collection mapper with the
 * full plan list, so matching relies on equality of the mapped results.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.plus.domain.SuspendParamUseCase
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCollectionGroup
import com.veltavo.sonicclient.model.subscription.journey.SMarketingCollectionGroup

class MarketingCollectionGroupMapper(
    private val marketingCollectionMapper: MarketingCollectionMapper
) : SuspendParamUseCase<Pair<SMarketingCollectionGroup?, List<PricePlan>>, MarketingCollectionGroup> {

    override suspend fun execute(input: Pair<SMarketingCollectionGroup?, List<PricePlan>>): MarketingCollectionGroup {
        val collections = input.first?.collections
            .mapAndFilterAsync(input.second, marketingCollectionMapper) { it.items.isNotEmpty() }

        // The initial collection must be one of the kept collections, otherwise the first one is used
        val initiallySelectedCollection =
            marketingCollectionMapper.execute(Pair(input.first?.initiallySelectedCollection, input.second))
                .let { initiallySelectedCollection ->
                    if (collections.isEmpty() || collections.contains(initiallySelectedCollection)) {
                        // When no collection survived the filter, the mapped initial collection is
                        // returned even though it may have no items and is absent from
                        // `collections`.
                        initiallySelectedCollection
                    } else {
                        collections.first()
                    }
                }

        return MarketingCollectionGroup(
            grouped = input.first?.grouped ?: false,
            collections = collections,
            initiallySelectedCollection = initiallySelectedCollection
        )
    }
}
