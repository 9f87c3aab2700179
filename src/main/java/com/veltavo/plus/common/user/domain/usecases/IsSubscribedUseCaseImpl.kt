package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * Checks if the user is logged in via the usecase object.
 */
internal class IsSubscribedUseCaseImpl(
    private val userRepository: UserRepository
) : UserFlagUseCase {
    /**
     * This calls the logic in the data layer (in this case the [userRepository]) to check if the
     * user is logged in.
     */
    override suspend fun execute(): Boolean {
        // Returns the bare Boolean from isLoggedIn with no Result wrapper, so any exception
        // propagates to the caller.
        return userRepository.isLoggedIn()
    }
}
