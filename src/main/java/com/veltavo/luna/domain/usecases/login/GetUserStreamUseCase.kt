/*
 * Passes on the session repository's login-state stream of Switch2 values, with no transformation
 * or filtering.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.repository.SessionRepository
import io.reactivex.Observable

class GetUserStreamUseCase(private val authRepository: SessionRepository) {

    fun observeUser(): Observable<Switch2> {
        return authRepository.getLoginStateStream()
    }
}
