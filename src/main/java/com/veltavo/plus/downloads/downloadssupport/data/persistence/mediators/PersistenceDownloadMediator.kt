/*
 * Decides download eligibility from stored device settings, the local app config, the user's
 * anonymous status and stored entitlements. fetchDownloadsSupportData runs the checks in a fixed
 * short-circuit order: the device-settings check gates everything, then anonymous status, then the
 * two entitlement checks. Each private helper folds its data source's result, logs any failure
 * through Timber and returns a fixed fallback Boolean. The class keeps no state of its own.
 */
package com.veltavo.plus.downloads.downloadssupport.data.persistence.mediators

import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.api.servants.ConfigComparator
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadEligibility
import com.veltavo.plus.kotlin.configs.models.SemanticVersion
import com.veltavo.plus.kotlin.extensions.BooleanExtensionsKt.orFalse
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.me.data.api.UserMeApi
import timber.log.Timber

public class PersistenceDownloadMediator(
    private val versionServant: ConfigComparator,
    private val localConfigDataSource: ConfigProvider,
    private val userPersistentDataSource: UserMeApi,
    private val sonicConfigPersistentDataSource: ConfigPersistence,
    private val userEntitlementsPersistentDataSource: EntitlementsApi,
) : DownloadsSupportMediator {

    /**
     * Example: if the device-settings check passes and isAnonymous fails, the result is Eligible.
     * If the user is not anonymous and hasExpiredAcquiredCapabilities is true, the result is
     * Ineligible even when download entitlements exist, because that check runs first.
     */
    override suspend fun fetchDownloadsSupportData(): DownloadEligibility {
        return if (isSonicConfigValid()) {
            if (isUserPersistentValid()) {
                DownloadEligibility.Eligible
            } else {
                if (hasActiveSubscription()) {
                    DownloadEligibility.Ineligible
                } else if (hasDownloadEntitlement()) {
                    DownloadEligibility.Eligible
                } else {
                    DownloadEligibility.Ineligible
                }
            }
        } else {
            DownloadEligibility.Ineligible
        }
    }

    /**
     * Parses the stored minVersion and the local appVersionName, then leaves the decision to the
     * comparator along with the enabled flag, with null treated as false. A failure to load device
     * settings returns false, which makes downloads Ineligible.
     */
    private suspend fun isSonicConfigValid(): Boolean {
        return sonicConfigPersistentDataSource
            .getDeviceSettings()
            .fold(
                onSuccess = {
                    val currentVersion = SemanticVersion.parse(it.minVersion)
                    val minVersion = SemanticVersion.parse(localConfigDataSource.getConfig().appVersionName)
                    versionServant.isEquivalent(currentVersion, minVersion, orFalse(it.enabled))
                },
                onFailure = {
                    Timber.e(it, "Sonic config data source failed: ${it.message}")
                    false
                },
            )
    }

    /**
     * Returns the isAnonymous value as it is. A load failure returns true, which the caller maps
     * to Eligible.
     */
    private suspend fun isUserPersistentValid(): Boolean {
        return userPersistentDataSource
            .isAnonymous()
            .fold(
                onSuccess = { it },
                onFailure = {
                    Timber.e(it, "User persistent data source failed: ${it.message}")
                    true
                },
            )
    }

    /**
     * Both capability flags must be true, and a failure returns false.
     */
    private suspend fun hasDownloadEntitlement(): Boolean {
        return userEntitlementsPersistentDataSource
            .getEntitlements()
            .fold(
                onSuccess = { it.hasActiveAcquiredCapabilities && it.hasOfflineViewings },
                onFailure = {
                    Timber.e(it, "User entitlements data source failed: ${it.message}")
                    false
                },
            )
    }

    /**
     * Reads hasExpiredAcquiredCapabilities with null treated as false. A failure returns false, so
     * the caller falls through to hasDownloadEntitlement, which fetches the entitlements again.
     */
    private suspend fun hasActiveSubscription(): Boolean {
        return userEntitlementsPersistentDataSource
            .getEntitlements()
            .fold(
                onSuccess = { orFalse(it.hasExpiredAcquiredCapabilities) },
                onFailure = {
                    Timber.e(it, "User entitlements data source failed: ${it.message}")
                    false
                },
            )
    }
}
