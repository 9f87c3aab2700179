package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * This usecase will delete the current user session by invoking the [UserRepository] deleteUser method.
 */
internal class DeleteUserUseCaseImpl(private val userRepository: UserRepository) : DeleteUserUseCase {
    /**
     * Executes the actual delete by invoking the [UserRepository.deleteUser].
     */
    override suspend operator fun invoke() = userRepository.deleteUser()
}
