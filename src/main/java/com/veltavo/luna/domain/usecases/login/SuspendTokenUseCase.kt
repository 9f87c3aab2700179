/*
 * Implements the suspend login of LoginUseCase2 by passing the token to refreshSonicToken and
 * returning its Result unchanged.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository

class SuspendTokenUseCase(authRepository: SessionRepository) : LoginUseCase2 {
    val authRepository = authRepository
    override suspend fun login(token: String): Result<Unit> = authRepository.refreshSonicToken(token)
}
