/*
 * Reads the OneTrust feature from the cached features config and checks it against the app's
 * version name. getOneTrustData returns the version-gated value as an Option, which is empty when
 * no feature is cached or the gate yields null. isOneTrustEnabled returns false when no feature is
 * cached.
 */
package com.veltavo.plus.legacy.consent.data

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.config.domain.models.OneTrustFeature
import com.veltavo.plus.data.local.config.ConfigProvider

class OneTrustConfigDataSource(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider
) {

    val oneTrustFeature: OneTrustFeature? get() = configCache.featuresConfig?.oneTrust

    fun getOneTrustData(): Option<OneTrustData> {
        return oneTrustFeature?.getGatedValue(localConfigDataSource.config.appVersionName).toOption()
    }

    fun isOneTrustEnabled(): Boolean {
        // Reads the getter into a local once, so the cache is queried a single time for this
        // check.
        val oneTrustFeature = oneTrustFeature
        return oneTrustFeature?.isEnabledFor(localConfigDataSource.config.appVersionName) ?: false
    }
}
