package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.repository.SessionRepository
import io.reactivex.Observable as t

class GetUserStreamUseCase(private val authRepository: SessionRepository) {

    fun observeUser(): t<Switch2> {
        // Returns the repository's login state stream, so every subscriber sees later changes to
        // the user.
        return authRepository.getLoginStateStream()
    }
}
