package com.veltavo.plus.hometerritory.data.mediators

import com.veltavo.plus.hometerritory.data.HomeTerritoryDataSource
import com.veltavo.plus.store.billing.BillingTokenProvider

/**
 * A repository implementation to handle home territory resolution.
 *
 * @property storeInfoDataSource Data source that fetches territory from store billing information.
 * @property homeTerritoryHintDataSource Data source that caches territory data.
 *
 * Used to resolve home territory with current-to-stored state logic,
 * and to handle fallback ID if no territory available.
 */
class HomeTerritoryRepository(
    private val storeInfoDataSource: BillingTokenProvider,
    private val homeTerritoryHintDataSource: HomeTerritoryDataSource,
) : HomeTerritoryMediator {

    override suspend fun resolveTerritory(): String {
        val cachedHomeTerritory = homeTerritoryHintDataSource.getCachedTerritory()

        // An empty or "unknown" cached value counts as missing, so resolution falls through to the
        // store token.
        if (cachedHomeTerritory.isNotEmpty() && cachedHomeTerritory != "unknown")
            return cachedHomeTerritory

        var currentHomeTerritory = storeInfoDataSource.fetchToken()

        // When the store token is empty, the hint source's own fetch is used instead.
        if (currentHomeTerritory.isEmpty())
            currentHomeTerritory = homeTerritoryHintDataSource.fetchTerritory()

        // The result is saved even when it is empty; an empty cache fails the check above, so the
        // next call resolves again.
        homeTerritoryHintDataSource.saveTerritory(currentHomeTerritory)

        return currentHomeTerritory
    }
}
