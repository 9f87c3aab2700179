package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider

class AgeRestrictionFlag(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider
) {
    operator fun invoke(): Boolean {
        val ageRestrictionFlag = configCache.featuresConfig?.ageRestriction
        // The flag holds only when the feature exists and is enabled; the config names no
        // countries for it.
        val isAvailable = ageRestrictionFlag?.enabled
        return ageRestrictionFlag != null && isAvailable == true
    }
}
