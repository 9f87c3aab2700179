/*
 * Exposes the AuthRepository user-state stream as an ObserveUserUseCase, passing observeUser
 * through with no mapping or caching.
 */
package com.veltavo.plus.common.auth.domain

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.plus.common.auth.data.repositories.AuthRepository
import kotlinx.coroutines.flow.Flow

class AuthenticationFlowSourceImpl(
    private val authenticationRepository: AuthRepository,
) : ObserveUserUseCase {
    override fun invoke(): Flow<Switch2> {
        return authenticationRepository.observeUser()
    }
}
