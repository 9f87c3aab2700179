package com.veltavo.plus.common.profile.data.mediators

import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.common.profile.data.api.mediators.ProfileSyncMediator
import com.veltavo.plus.common.profile.data.cache.AgeRestrictedProfileCache
import com.veltavo.plus.common.profile.data.network.ProfileNetworkService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.asFlow

class ProfileDataMediator(
    private val ageRestrictedDataSource: AgeRestrictedProfileCache,
    private val profileDataSource: ProfileNetworkService,
    private val userFeature: UserFeature,
) : ProfileSyncMediator {

    /**
     * Suspends for as long as observeUserId keeps emitting, so sync does not return until
     * that stream completes or the coroutine is cancelled.
     */
    override suspend fun sync() {
        userFeature
            .observeUserId()
            .asFlow()
            .collect(SyncCollector())
    }

    // On every emission, fetches the profile and stores its age-restricted flag in the cache.
    private inner class SyncCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            saveProfileToCache(value)
        }

        /**
         * The emitted value is never used; each user change triggers a fetch without forcing, and
         * a failed fetch is silently skipped, leaving the cached flag unchanged.
         */
        private suspend fun saveProfileToCache(pin: String) {
            profileDataSource.fetchProfile(false)
                .onSuccess { profile ->
                    val ageRestricted = profile.ageRestricted ?: false
                    ageRestrictedDataSource.setAgeRestricted(ageRestricted)
                }
        }
    }
}
