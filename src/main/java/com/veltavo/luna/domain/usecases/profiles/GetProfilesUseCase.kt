/*
 * Passes profile queries straight to the repository, except avatars, which are converted into app
 * avatar models first.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.core.models.data.Avatar
import com.veltavo.luna.data.SonicRepository

class GetProfilesUseCase (private val repository: SonicRepository) {

    fun getProfile(profileId: String) = repository.getProfile(profileId)

    /**
     * Flattens the fetched list, converts each avatar and gathers them back into a Single list,
     * keeping their order.
     */
    fun getAvatars() = repository.getAvatars()
            .flattenAsObservable { it }
            .map { sAvatar -> Avatar.fromSonicAvatar(sAvatar) }
            .toList()

    fun getProfiles() = repository.getProfiles()

    fun getCurrentProfile() = repository.getLegacyProfile()
}
