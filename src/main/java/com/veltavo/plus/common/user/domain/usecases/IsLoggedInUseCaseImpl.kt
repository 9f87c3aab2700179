package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * Checks if the user is subscribed via the usecase object.
 */
internal class IsLoggedInUseCaseImpl(
    private val userRepository: UserRepository
) : UserBooleanUseCase {
    /**
     * This calls the logic in the data layer (in this case the [userRepository]) to check if the
     * user is subscribed. The [invoke] operator is used as the class is meant to be used
     *   as a functional object.
     */
    override suspend operator fun invoke(): Result<Boolean> {
        // The answer comes from checkSubscribed, not isLoggedIn; a failed lookup surfaces as a
        // failed Result rather than false.
        return userRepository.checkSubscribed()
    }
}
