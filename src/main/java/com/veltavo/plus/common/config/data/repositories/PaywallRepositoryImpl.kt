/*
 * Decides whether the paywall is enabled by pairing the locally configured app version with the
 * cached disablePaywall feature value and passing both to the mapper.
 */
package com.veltavo.plus.common.config.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.common.config.data.mappers.PaywallDisabledMapper
import com.veltavo.plus.common.config.data.model.PaywallConfig
import com.veltavo.plus.data.local.config.ConfigProvider

class PaywallRepositoryImpl(
    private val configCache: ConfigCacheImpl,
    private val localConfigDataSource: ConfigProvider,
    private val paywallConfigMapper: PaywallDisabledMapper,
) : ConfigRepository {

    override fun isEnabled(): Boolean {
        // disablePaywall is null when the cache holds no features config, and the mapper receives
        // that null unchanged.
        val paywallConfig = PaywallConfig(
            appVersion = localConfigDataSource.getConfig().appVersionName,
            disablePaywall = configCache.featuresConfig?.disablePaywall,
        )
        return paywallConfigMapper.map(paywallConfig)
    }
}
