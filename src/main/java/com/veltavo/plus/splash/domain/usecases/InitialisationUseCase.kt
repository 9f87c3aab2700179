package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.splash.domain.repositories.SplashRepository

/**
 * This class is responsible for running the splash initialisation
 */
class InitialisationUseCase(private val initialisationRepository: SplashRepository) : SplashFetchUseCase {

    /**
     * Fetch all required information must be loaded into the client
     *
     * @return Result of initialisation
     */
    override suspend fun fetchSplashData(): Result<Unit> {
        // The fetch step only marks the splash as shown, so a failed Result leaves it unmarked.
        return initialisationRepository.markSplashShown()
    }
}
