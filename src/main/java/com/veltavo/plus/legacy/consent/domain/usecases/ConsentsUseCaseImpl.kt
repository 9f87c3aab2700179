package com.veltavo.plus.legacy.consent.domain.usecases

import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

/**
 * Whether the user's consents are enabled, as last saved.
 */
internal class ConsentsUseCaseImpl(private val consentsRepository: ConsentRepository) :
    ConsentStatusUseCase {

    override suspend fun execute(): Boolean = consentsRepository.isConsentsEnabled()
}
