/*
 * Decides an offline download state by reading locally persisted profile, navigation, user,
 * entitlement and config data, returning QueuedState at once whenever the device is connected.
 * Otherwise fetchOfflineData runs its checks in a fixed order, and the first check that fails ends
 * with CompletedState. A non-anonymous user is then judged by entitlements, while an anonymous
 * user (or a failed anonymity read) is judged by the user-settings config. Each read failure is
 * logged through Timber and mapped to a fallback value, so a failing read yields a state rather
 * than an error.
 */
package com.veltavo.plus.downloads.offlinesupport.data.mediators

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.api.servants.ConfigComparator
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2 as DownloadState
import com.veltavo.plus.kotlin.configs.models.SemanticVersion
import com.veltavo.plus.kotlin.extensions.BooleanExtensionsKt.orFalse
import com.veltavo.plus.navigation.data.api.NavigationDataApi
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.me.data.api.UserMeApi
import timber.log.Timber

internal class DownloadAvailabilityMediator(
    private val versionServant: ConfigComparator,
    private val connectivityProvider: ConnectivityProvider,
    private val localConfigDataSource: ConfigProvider,
    private val userPersistentDataSource: UserMeApi,
    private val profilePersistentDataSource: ProfileApi,
    private val sonicConfigPersistentDataSource: ConfigPersistence,
    private val navigationPersistenceDataSource: NavigationDataApi,
    private val userEntitlementsPersistentDataSource: EntitlementsApi
) : OfflineSupportMediator {
    /**
     * The order of the checks matters: connectivity comes first, then data presence, then the
     * settings version gate, and only then the user-specific branches.
     */
    override suspend fun fetchOfflineData(): DownloadState {
        if (connectivityProvider.isConnected()) {
            return DownloadState.QueuedState
        }

        if (checkDownloadsEmpty()) {
            return DownloadState.CompletedState
        }

        if (!checkSonicConfig()) {
            return DownloadState.CompletedState
        }

        return when {
            // checkUserData returns false only for a successful read that reports a non-anonymous
            // user, so only that case reaches the entitlement check.
            !checkUserData() -> checkEntitlements()
            checkSonicConfigRemote() -> DownloadState.DownloadingState
            else -> DownloadState.CompletedState
        }
    }

    private suspend fun checkEntitlements(): DownloadState {
        // Result.fold is inline, so the return inside onSuccess leaves checkEntitlements directly,
        // and the code below runs only after a failed read.
        userEntitlementsPersistentDataSource.getEntitlements().fold(
            onSuccess = { entitlements ->
                return when {
                    // Expired capabilities are checked first: with both flags true the result is
                    // FailedState, and a null flag counts as false.
                    orFalse(entitlements.hasExpiredAcquiredCapabilities) -> DownloadState.FailedState
                    orFalse(entitlements.hasActiveAcquiredCapabilities) -> DownloadState.DownloadingState
                    else -> DownloadState.CompletedState
                }
            },
            onFailure = { throwable ->
                Timber.e(throwable, "User entitlements data source failed: ${throwable.message}")
            }
        )
        // This is reached only when the entitlement read failed, even though the same read
        // succeeded earlier in checkDownloadsEmpty.
        return DownloadState.CompletedState
    }

    /**
     * A failed read yields true, so an unreadable user is handled like an anonymous one.
     */
    private suspend fun checkUserData(): Boolean = userPersistentDataSource.isAnonymous().fold(
        onSuccess = { isAnonymous ->
            isAnonymous
        },
        onFailure = { throwable ->
            Timber.e(throwable, "User persistent data source failed: ${throwable.message}")
            true
        }
    )

    // True when any locally persisted data needed for offline use is empty or cannot be read.
    private suspend fun checkDownloadsEmpty(): Boolean {
        val results = arrayOf(
            profilePersistentDataSource.fetchProfiles().fold(
                onSuccess = { profiles -> profiles.isEmpty() },
                onFailure = { throwable ->
                    Timber.e(throwable, "Profile data source failed: ${throwable.message}")
                    true
                }
            ),
            navigationPersistenceDataSource.getItems().fold(
                onSuccess = { cached -> cached.isEmpty() },
                onFailure = { throwable ->
                    Timber.e(throwable, "Navigation data source failed: ${throwable.message}")
                    true
                }
            )
        )

        // Example: one profile stored but no navigation items gives [false, true], so the method
        // returns true and the caller returns CompletedState.
        if (results.any { it }) {
            return true
        }
        // Both reads in the array run before this check, so a failing profile or navigation read
        // is logged and counts as data that cannot be read.
        if (userEntitlementsPersistentDataSource.getEntitlements().isFailure) {
            return true
        }
        if (userPersistentDataSource.fetchMe().isFailure) {
            return true
        }

        return sonicConfigPersistentDataSource.getConfig().isFailure
    }

    /**
     * A null enabled flag is passed as false. Example: enabled = null goes into isEquivalent as
     * false, and a failed settings read returns false, which leads the caller to CompletedState.
     */
    private suspend fun checkSonicConfig(): Boolean = sonicConfigPersistentDataSource.getSettings().fold(
        onSuccess = { config ->
            versionServant.isEquivalent(
                SemanticVersion.parse(localConfigDataSource.getConfig().appVersionName),
                SemanticVersion.parse(config.minVersion),
                orFalse(config.enabled)
            )
        },
        onFailure = { throwable ->
            Timber.e(throwable, "Sonic config data source failed: ${throwable.message}")
            false
        }
    )

    /**
     * This check matches checkSonicConfig except that it reads getUserSettings, and a true result
     * is the only path to DownloadingState for an anonymous or unreadable user.
     */
    private suspend fun checkSonicConfigRemote(): Boolean = sonicConfigPersistentDataSource.getUserSettings().fold(
        onSuccess = { config ->
            versionServant.isEquivalent(
                SemanticVersion.parse(localConfigDataSource.getConfig().appVersionName),
                SemanticVersion.parse(config.minVersion),
                orFalse(config.enabled)
            )
        },
        onFailure = { throwable ->
            Timber.e(throwable, "Sonic config data source failed: ${throwable.message}")
            false
        }
    )
}
