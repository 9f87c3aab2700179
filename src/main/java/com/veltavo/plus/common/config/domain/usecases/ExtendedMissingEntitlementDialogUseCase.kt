/*
 * Reads the cached feature config to decide whether the extended missing-entitlement dialog is
 * enabled for appVersion.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl

class ExtendedMissingEntitlementDialogUseCase(
    private val configCache: ConfigCacheImpl,
    private val appVersion: String,
) {
    fun shouldShowMissingEntitlementDialog(): Boolean {
        // A missing features config or dialog entry yields false.
        return configCache.featuresConfig?.extendedMissingEntitlementDialog?.isEnabledForVersion(appVersion) ?: false
    }
}
