/*
 * Implements UserIdUseCase by returning AccountRepository.observeAccountId's stream as is, with no
 * filtering or mapping.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.domain.repository.AccountRepository
import io.reactivex.Observable

class ObserveUserIdUseCase(private val userRepository: AccountRepository) :
    UserIdUseCase {

    override fun observeUserId(): Observable<String> {
        return userRepository.observeAccountId()
    }
}
