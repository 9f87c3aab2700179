/*
 * Saves the given bootstrap token through the repository's saveSessionToken, which is the token
 * kind HomeTerritoryHintFetcher reads back with getSessionToken.
 */
package com.veltavo.luna.domain.usecases.bootstrap

import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository

class SetHomeTerritoryHintUseCase(private val homeTerritoryHintRepository: HomeTerritoryHintRepository) : BootstrapSaveUseCase {
    override suspend fun saveBootstrapToken(bootstrapToken: String) {
        homeTerritoryHintRepository.saveSessionToken(bootstrapToken)
    }
}
