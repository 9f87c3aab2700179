package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * This usecase will logout the current device by invoking the [UserRepository] logout method.
 */
internal class LogoutUseCaseImpl(private val userRepository: UserRepository) : LogoutUseCase {
    /**
     * Executes the actual logout by invoking the logout method of the userRepository object.
     */
    override suspend operator fun invoke() = userRepository.logout()
}
