/*
 * Reads the legacy-user onboarding settings from the cached features config and decides whether
 * onboarding applies to the running app version. Each call reads the cache again, so results
 * follow whatever config is cached at that moment.
 */
package com.veltavo.plus.legacyuseronboarding.data.datasources

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.config.domain.models.LegacyUserOnboarding
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.data.local.config.ConfigProvider

internal class ConfigDataSource(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider,
) {
    fun getLegacyUserOnboarding(): LegacyUserOnboarding? = configCache.featuresConfig?.legacyUserOnboarding

    fun getOnboardingPayload(): Option<LegacyUserOnboardingPayload> {
        val configPayload = getLegacyUserOnboarding()
            ?.payload
        return configPayload.toOption()
    }

    /**
     * Returns false when no onboarding config is cached. Otherwise the config itself decides,
     * given the local app version name.
     */
    fun shouldShowOnboarding(): Boolean {
        val config = getLegacyUserOnboarding()
        return config != null && config.isEnabledFor(
            localConfigDataSource.getConfig().appVersionName
        )
    }
}
