/*
 * Saves the user's consent choice by passing the given flag straight to the consent repository.
 */
package com.veltavo.plus.legacy.consent.domain.usecases

import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

internal class SetConsentUseCaseImpl(private val consentsRepository: ConsentRepository) :
    SaveConsentUseCase {
    override suspend fun execute(value: Boolean) {
        consentsRepository.saveConsent(value)
    }

}
