/*
 * Returns the session repository's current Switch2 account, read synchronously and passed through
 * unchanged.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.repository.SessionRepository

class GetUserUseCase(private val authRepository: SessionRepository) {

    fun getUser(): Switch2 {
        return authRepository.getLoginAccount()
    }
}
