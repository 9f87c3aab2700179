/*
 * Returns the login token from the session repository, read fresh on each call.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository

class GetTokenUseCase(private val authRepository: SessionRepository) {

    fun getToken(): String {
        return authRepository.getLoginToken()
    }
}
