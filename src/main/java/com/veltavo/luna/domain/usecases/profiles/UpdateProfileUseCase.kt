/*
 * Patches a profile through the repository and returns a Single with the profile the repository
 * gives back.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import io.reactivex.Single

class UpdateProfileUseCase (private val repository: SonicRepository) {

    fun updateProfile(profile: LegacyProfile): Single<LegacyProfile> =
            repository.patchProfile(profile)

}
