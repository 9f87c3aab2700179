/*
 * Implements UserProfileUseCase by suspending on AccountRepository.getUserAccount. It returns that
 * Result unchanged, so success and failure come from the repository.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.domain.repository.AccountRepository
import com.veltavo.plus.user.me.domain.models.domain.User

class GetCurrentUserUseCase(private val userRepository: AccountRepository) : UserProfileUseCase {
    override suspend fun getUserProfile(): Result<User> {
        return userRepository.getUserAccount()
    }
}
