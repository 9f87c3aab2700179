/*
 * Reads the selected legacy profile from ProfileManager and maps it to its avatar image URL,
 * emitting a single value.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.ProfileManager
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Single

class ProfileAvatarUseCase(private val profileFeature: ProfileManager) {

    companion object {
        private fun getAvatarUrl(profile: LegacyProfile): String {
            return profile.avatarImageUrl
        }
    }

    fun observeAvatarUrl(): Single<String> {
        // Any error from the profile lookup passes through unchanged.
        return profileFeature.getSelectedProfileLegacy().map(::getAvatarUrl)
    }

}
