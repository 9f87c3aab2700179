package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

/**
 * Checks the skip onboarding flag from the features config.
 */
class SkipOnBoardingUseCase(
    private val configCache: ConfigCacheImpl
) {
    /**
     * A missing features config or flag counts as false, never an error.
     */
    fun isSkipOnBoarding(): Boolean =
        configCache.featuresConfig?.skipOnBoarding?.enabled == true
}
