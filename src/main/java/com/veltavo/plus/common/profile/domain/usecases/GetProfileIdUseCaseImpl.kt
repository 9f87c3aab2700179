/*
 * Exposes the repository's profile id stream unchanged, so invoking it simply delegates to
 * observeProfileId.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository

class GetProfileIdUseCaseImpl(
    private val profileRepository: ProfileRepository
) : ObserveProfileIdUseCase {
    override fun invoke() = profileRepository.observeProfileId()
}
