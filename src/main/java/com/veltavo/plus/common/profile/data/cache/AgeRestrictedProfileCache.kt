/*
 * Persists whether the age-restricted profile is selected as one boolean key in its own preference
 * store.
 */
package com.veltavo.plus.common.profile.data.cache

import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider

class AgeRestrictedProfileCache(persistentDataSourceProvider: PreferenceStoreProvider) {
    private val dataSource = persistentDataSourceProvider.get(AGE_RESTRICTED_PROFILE_STORE_NAME)

    suspend fun isAgeRestricted(): Boolean {
        // When no value has been stored yet, the profile counts as age-restricted, so reading
        // before any write returns true.
        return dataSource.getBoolean(AGE_RESTRICTED_PROFILE_SELECTED_KEY).orNull() ?: true
    }

    suspend fun setAgeRestricted(isAgeRestricted: Boolean) {
        dataSource.putBoolean(AGE_RESTRICTED_PROFILE_SELECTED_KEY, isAgeRestricted)
    }

    companion object {
        private const val AGE_RESTRICTED_PROFILE_STORE_NAME = "age_restricted_profile"
        private const val AGE_RESTRICTED_PROFILE_SELECTED_KEY = "age_restricted_profile_selected"
    }
}
