/*
 * Logout here only clears the session repository's cached data, as a suspending call.
 */
package com.veltavo.luna.domain.usecases.logout

import com.veltavo.luna.domain.repository.SessionRepository

class LogoutUseCase (private val authRepository: SessionRepository){

    suspend fun logout() {
        authRepository.clearCachedData()
    }
}
