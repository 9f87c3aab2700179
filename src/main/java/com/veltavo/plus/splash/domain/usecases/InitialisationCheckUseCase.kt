package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.splash.domain.repositories.SplashRepository

/**
 * This class is responsible for checking if view should be shown
 */
class InitialisationCheckUseCase(private val initialisationRepository: SplashRepository) :
    ShouldShowSplashUseCase {
    /**
     * Should show splash
     *
     * @return whether splash screen should be shown
     *
     */
    override suspend fun shouldShowSplash(): Result<Boolean> {
        // Failures come back inside the Result rather than being thrown.
        return initialisationRepository.shouldShowSplash()
    }
}
