/*
 * Persists whether legacy-user onboarding has been shown, as one boolean flag in its own
 * preference store.
 */
package com.veltavo.plus.legacyuseronboarding.data.datasources

import com.veltavo.plus.data.persistence.api.PreferenceStore
import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider

internal class LegacyUserOnboardingDataSource(
    persistentDataSourceProvider: PreferenceStoreProvider
) {
    /**
     * The store name and key come from the companion constants, so if either is renamed, flags
     * saved earlier are no longer read.
     */
    private val storage: PreferenceStore = persistentDataSourceProvider
        .get(LEGACY_USER_ONBOARDING_PREFERENCE_STORAGE)

    suspend fun markOnboardingShown() {
        storage.putBoolean(WAS_LEGACY_USER_ONBOARDING_SHOWN, true)
    }

    suspend fun wasOnboardingShown(): Boolean {
        // A missing flag counts as not shown until markOnboardingShown stores true.
        return storage.getBoolean(WAS_LEGACY_USER_ONBOARDING_SHOWN)
            .orNull() ?: false
    }

    private companion object {
        const val LEGACY_USER_ONBOARDING_PREFERENCE_STORAGE = "legacy_user_onboarding"
        const val WAS_LEGACY_USER_ONBOARDING_SHOWN = "was_legacy_user_onboarding_shown"
    }
}
