package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * This usecase will refresh the current user session by invoking the [UserRepository] refreshUser method.
 */
internal class RefreshUserUseCaseImpl(private val userRepository: UserRepository) : RefreshUserUseCase {
    /**
     * Executes the actual refresh by invoking the [UserRepository.refreshUser].
     */
    override suspend operator fun invoke() = userRepository.refreshUser()
}
