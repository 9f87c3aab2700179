package com.veltavo.plus.legacy.consent.domain.usecases

import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

internal class SetConsentUseCaseImpl(private val consentsRepository: ConsentRepository) :
    SaveConsentUseCase {
    /**
     * Passes the flag straight to the repository with no checks or caching.
     */
    override suspend fun setConsent(value: Boolean) {
        consentsRepository.saveConsent(value)
    }

}
