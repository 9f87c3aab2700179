/*
 * Implements FeatureFlagUseCase and is true only when the cached features config has a
 * pinRestriction entry with enabled set to true.
 */
package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class PinRestrictionFlag(
    private val configCache: ConfigCacheImpl
) : FeatureFlagUseCase {
    override fun invoke(): Boolean {
        return configCache.featuresConfig?.pinRestriction?.enabled == true
    }
}
