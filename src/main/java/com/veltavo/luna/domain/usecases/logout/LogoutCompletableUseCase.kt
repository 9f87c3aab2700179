/*
 * Exposes logout as an RxJava Completable by returning the session repository's logout stream
 * directly.
 */
package com.veltavo.luna.domain.usecases.logout

import com.veltavo.luna.domain.repository.SessionRepository
import io.reactivex.Completable

class LogoutCompletableUseCase (private val authRepository: SessionRepository) {

    fun logoutCompletable(): Completable = authRepository.logout()
}
