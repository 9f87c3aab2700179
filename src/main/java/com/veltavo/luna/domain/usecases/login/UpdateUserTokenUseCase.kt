/*
 * Saves the given token through the session repository unchanged. RestorePurchaseUseCase calls it
 * after activating a purchase.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository

class UpdateUserTokenUseCase(private val authRepository: SessionRepository) {

    fun updateUserToken(token: String) {
        authRepository.saveToken(token)
    }
}
