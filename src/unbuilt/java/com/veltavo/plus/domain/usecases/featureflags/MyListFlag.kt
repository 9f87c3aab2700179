package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider

class MyListFlag(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider
) {
    operator fun invoke(): Boolean {
        val myListFeatureFlag = configCache.featuresConfig?.myList
        // Null from a missing flag counts as unavailable; only an explicit true from appliesTo
        // enables My List.
        val isAvailable = myListFeatureFlag?.appliesTo(localConfigDataSource.getConfig().countryCode)
        return myListFeatureFlag != null && isAvailable == true
    }
}
