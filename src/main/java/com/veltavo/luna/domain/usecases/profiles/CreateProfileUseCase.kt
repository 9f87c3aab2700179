/*
 * Creates a profile through the repository, returning a Single of the new profile; the avatar id
 * and kid flag may be null.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Single

class CreateProfileUseCase (private val repository: SonicRepository) {
    fun createProfile(profileName: String, avatarId: String?, isKid: Boolean?): Single<LegacyProfile> {
        return repository.createProfile(profileName, avatarId, isKid)
    }
}
