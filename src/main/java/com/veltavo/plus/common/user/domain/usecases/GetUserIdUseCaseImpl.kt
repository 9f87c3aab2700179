package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

/**
 * This usecase will fetch the current user session id by using the [UserRepository.fetchAccountId] method.
 */
internal class GetUserIdUseCaseImpl(
    private val userRepository: UserRepository,
) : UserStringLookupUseCase {

    /**
     * Executes the actual fetch by invoking the [UserRepository.fetchAccountId].
     */
    override suspend fun execute(): Result<String> {
        // Delegates to fetchUserId, so both entry points return the same Result from
        // fetchAccountId; a failure there comes back as a failed Result.
        return fetchUserId()
    }

    /**
     * Executes the actual fetch by invoking the [UserRepository.fetchAccountId].
     */
    suspend fun fetchUserId() = userRepository.fetchAccountId()
}
