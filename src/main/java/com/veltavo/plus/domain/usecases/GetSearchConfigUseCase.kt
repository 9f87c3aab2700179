/*
 * Reads the search landing and results targets from the cached features config, using an empty
 * string wherever any part of that path is null.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class GetSearchConfigUseCase(private val configCache: ConfigCacheImpl) {
    /**
     * The cache is read when this method is called, not on subscribe, so Single.just emits that
     * snapshot even if the config changes later.
     */
    fun getSearchConfig(): io.reactivex.Single<SearchTargetLinks> {
        val searchLanding = configCache.featuresConfig?.search?.landing ?: ""
        val searchResults = configCache.featuresConfig?.search?.results ?: ""

        return io.reactivex.Single.just(SearchTargetLinks(searchLanding, searchResults))
    }
}
