package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * This usecase will fetch the current user session access token by using the [UserRepository.fetchUserToken] method.
 */
internal class GetUserTokenUseCase(
    private val userRepository: UserRepository,
) : FetchUserStringUseCase {
    /**
     * Executes the actual fetch by invoking the [UserRepository.fetchUserToken].
     */
    override suspend operator fun invoke(): Result<String> {
        // Returns the repository Result unchanged, so a missing or failed token reaches the caller
        // as a failure, not an empty string.
        return userRepository.fetchUserToken()
    }
}
