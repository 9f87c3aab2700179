package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * Checks if the user email is verified via the usecase object.
 */
internal class IsEmailVerifiedUseCaseImpl(
    private val userRepository: UserRepository
) : UserCheckUseCase {
    /**
     * This calls the logic in the data layer (in this case the [userRepository]) to check if the
     * user email is verified. The [invoke] operator is used as the class is meant to be used
     *   as a functional object.
     */
    override suspend operator fun invoke(): Result<Boolean> {
        // The answer comes from checkLinked; a failed check is a failed Result, which callers must
        // not read as unverified.
        return userRepository.checkLinked()
    }
}
