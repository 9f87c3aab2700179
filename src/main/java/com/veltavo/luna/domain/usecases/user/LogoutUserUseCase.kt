/*
 * Returns AccountRepository.clearAccount's Completable unchanged, so completion and errors both
 * come from the repository.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.domain.repository.AccountRepository
import io.reactivex.Completable

class LogoutUserUseCase (private val userRepository: AccountRepository) {
    fun logout(): Completable {
        return userRepository.clearAccount()
    }
}
