/*
 * Answers fetchToken with the repository's refresh token, not its session token, and passes the
 * string straight through.
 */
package com.veltavo.luna.domain.usecases.bootstrap

import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository

class HomeTerritoryHintProvider(private val homeTerritoryHintRepository: HomeTerritoryHintRepository) : TokenUseCase {
    override suspend fun fetchToken(): String = homeTerritoryHintRepository.getRefreshToken()
}
