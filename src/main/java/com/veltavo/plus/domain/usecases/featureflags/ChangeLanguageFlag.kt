/*
 * Reports the changeLanguage feature as on only when its entry exists in the cached features
 * config and isEnabledFor accepts the app's versionName; otherwise false.
 */
package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class ChangeLanguageFlag(
    private val configCache: ConfigCacheImpl,
    private val versionName: String
) {
    operator fun invoke(): Boolean {
        val featureFlag = configCache.featuresConfig?.changeLanguage
        val isAvailable = featureFlag?.isEnabledFor(versionName) ?: false
        return featureFlag != null && isAvailable
    }
}
