/*
 * Fulfils ProfileIdUseCase by passing the profile state to a TokenRepository and returning the
 * token string it resolves.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.domain.model.ProfileState
import com.veltavo.plus.domain.repositories.TokenRepository

class AccountArticlesUseCase(
    private val accountArticlesRepository: TokenRepository
): ProfileIdUseCase {

    /**
     * Suspends until getToken returns, and any exception from it propagates to the caller.
     */
    override suspend fun execute(profileState: ProfileState): String {
        return accountArticlesRepository.getToken(profileState)
    }
}
