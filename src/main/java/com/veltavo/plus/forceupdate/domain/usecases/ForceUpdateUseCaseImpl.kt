/*
 * Reports whether an update is required by passing the repository's answer straight through, with
 * no logic of its own.
 */
package com.veltavo.plus.forceupdate.domain.usecases

import com.veltavo.plus.forceupdate.domain.repositories.ForceUpdateRepository

public class ForceUpdateUseCaseImpl(private val forceUpdateRepository: ForceUpdateRepository) :
    ForceUpdateUseCase {
    override suspend fun execute(): Boolean {
        return forceUpdateRepository.isUpdateRequired()
    }
}
