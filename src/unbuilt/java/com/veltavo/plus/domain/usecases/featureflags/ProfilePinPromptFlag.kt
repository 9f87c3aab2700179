package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider

class ProfilePinPromptFlag(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider,
) {
    operator fun invoke(): Boolean {
        val profilePinPromptFlag = configCache.featuresConfig?.profilePinPrompt
        // Both a missing flag and a country the flag does not apply to give false, so the prompt
        // stays hidden.
        val isAvailable = profilePinPromptFlag?.appliesTo(localConfigDataSource.getConfig().countryCode)
        return profilePinPromptFlag != null && isAvailable == true
    }
}
