/*
 * Implements AuthSessionManager by passing the token to AuthRepository.updateToken and returning
 * its Result unchanged.
 */
package com.veltavo.plus.common.auth.domain

import com.veltavo.plus.common.auth.data.repositories.AuthRepository

class TokenRefresherImpl(
    private val authRepository: AuthRepository,
) : AuthSessionManager {
    override suspend fun saveToken(token: String): Result<Unit> {
        return authRepository.updateToken(token)
    }
}
