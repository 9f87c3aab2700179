package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.data.local.config.ConfigProvider

class ProfilePinPromptFlag(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider,
) {
    operator fun invoke(): Boolean {
        val profilePinPromptFlag = configCache.featuresConfig?.profilePinPrompt
        // A missing flag gives false, so the prompt stays hidden; the entry's presence in the
        // config shows it.
        val isAvailable = profilePinPromptFlag != null
        return profilePinPromptFlag != null && isAvailable == true
    }
}
