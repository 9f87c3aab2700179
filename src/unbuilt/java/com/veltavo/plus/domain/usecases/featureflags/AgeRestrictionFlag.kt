package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider

class AgeRestrictionFlag(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider
) {
    operator fun invoke(): Boolean {
        val ageRestrictionFlag = configCache.featuresConfig?.ageRestriction
        // The country code comes from local config; the flag holds only when the feature exists
        // and applies to that country.
        val isAvailable = ageRestrictionFlag?.appliesTo(localConfigDataSource.getConfig().countryCode)
        return ageRestrictionFlag != null && isAvailable == true
    }
}
