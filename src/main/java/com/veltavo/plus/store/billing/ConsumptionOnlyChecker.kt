package com.veltavo.plus.store.billing

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

/**
 * Answers true only when the features config and its consumption-only entry exist and the entry is
 * enabled (the config lists no skus); any missing part gives false.
 */
class ConsumptionOnlyChecker(val configCache: ConfigCacheImpl): BillingPurchaseChecker {
    override suspend fun checkPurchase(sku: String): Boolean {
        return configCache.featuresConfig
            ?.consumptionOnlyGoogleExperience
            ?.enabled == true
    }
}
