/*
 * Passes the onboarding-info use case straight to the repository and returns whatever
 * getOnboardingState produces, without changing it.
 */
package com.veltavo.plus.legacyuseronboarding.domain.usecases

import com.veltavo.plus.legacyuseronboarding.domain.repositories.OnboardingRepository

class GetLegacyUserOnboardingInfoImpl(
    private val legacyUserOnboardingRepository: OnboardingRepository
) : GetOnboardingUseCase {
    override suspend fun execute() = legacyUserOnboardingRepository.getOnboardingState()
}
