package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider

class MyListFlag(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider
) {
    operator fun invoke(): Boolean {
        val myListFeatureFlag = configCache.featuresConfig?.myList
        // Null from a missing flag counts as unavailable; the entry's presence in the config
        // enables My List.
        val isAvailable = myListFeatureFlag != null
        return myListFeatureFlag != null && isAvailable == true
    }
}
