/*
 * Decides whether the dboard feature is available to the current session by reading the cached
 * features config and checking its version rule against the locally configured app version. A
 * missing features config or a missing dboard entry both resolve to Disabled, so callers get a
 * definite answer before remote config has loaded. Version parsing and the actual comparison are
 * handed to SemanticVersion and the injected ConfigComparator.
 */
package com.veltavo.plus.data.persistence.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.config.data.api.servants.ConfigComparator
import com.veltavo.plus.config.domain.models.PayloadLessVersionedFeature
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.models.FeatureAvailability
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.kotlin.configs.models.SemanticVersion
import com.veltavo.plus.kotlin.extensions.BooleanExtensionsKt.orFalse

class FeatureAvailabilityRepository(
    private val configCache: ConfigCacheImpl,
    private val versionServant: ConfigComparator,
    private val localConfigDataSource: ConfigProvider
) : SessionRepository {

    override fun getSession(): Result<FeatureAvailability> {
        // Both the enabled and disabled outcomes are wrapped in Result.success; no branch here
        // builds a failure Result.
        return configCache.featuresConfig?.let { featuresConfig ->
            featuresConfig.dboard?.let {
                // A null dboard makes this inner let yield null, which falls through to the
                // Disabled default below.
                val isFeatureEnabled = checkVersion(it)
                Result.success(
                    if (isFeatureEnabled) FeatureAvailability.Enabled else FeatureAvailability.Disabled
                )
            }
        } ?: Result.success(FeatureAvailability.Disabled)
    }

    /**
     * Compares the feature's minVersion against the locally configured app version; enabled
     * defaults to false when null.
     */
    private fun checkVersion(dboard: PayloadLessVersionedFeature): Boolean = with(dboard) {
        // The comparison rule lives entirely in ConfigComparator; this method only parses both
        // version strings and supplies the enabled flag.
        versionServant.isEquivalent(
            SemanticVersion.parse(minVersion),
            SemanticVersion.parse(localConfigDataSource.config.appVersionName),
            orFalse(enabled)
        )
    }
}
