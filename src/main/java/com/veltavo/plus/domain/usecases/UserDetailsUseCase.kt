/*
 * Passes the given profile name, possibly null, to the repository's saveProfileId and suspends
 * until that call returns.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.domain.repositories.ProfileRepository

class UserDetailsUseCase(
    val userDetailsRepository: ProfileRepository,
) : DeleteProfileUseCase {

    override suspend operator fun invoke(profileName: String?) {
        userDetailsRepository.saveProfileId(profileName)
    }
}
