package com.veltavo.plus.legacy.consent.domain.usecases

import com.veltavo.plus.legacy.consent.domain.repository.ConsentRepository

/**
 * Adds no members of its own; the repository is held but not read in this class.
 */
internal class ConsentsUseCaseImpl(private val consentsRepository: ConsentRepository) :
    ConsentStatusUseCase {

}
