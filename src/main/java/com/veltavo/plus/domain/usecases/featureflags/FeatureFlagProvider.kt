/*
 * Answers whether marketing consent is on: the accountMarketingConsent entry of the cached
 * features config must exist and be enabled for the app's versionName.
 */
package com.veltavo.plus.domain.usecases.featureflags

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class FeatureFlagProvider(
    private val configCache: ConfigCacheImpl,
    private val versionName: String
) {

    fun isMarketingConsentGranted(): Boolean {
        val accountMarketingConsentFeature = configCache.featuresConfig?.accountMarketingConsent
        // A null config or entry collapses to false through the elvis.
        val isEnabled = accountMarketingConsentFeature?.isEnabledFor(versionName) ?: false
        return accountMarketingConsentFeature != null && isEnabled
    }
}
