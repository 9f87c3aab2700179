/*
 * Builds a UserLanguageOptionsUseCase for Koin around the scope's SonicRepository, looked up by
 * class with no qualifier or parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.language.UserLanguageOptionsUseCase

internal class UserLanguageOptionsUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UserLanguageOptionsUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): UserLanguageOptionsUseCase {
        return UserLanguageOptionsUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        /**
         * Shared factory object; UserPreferencesUseCaseFactory looks up a
         * UserLanguageOptionsUseCase as its source of default audio languages.
         */
        val instance = UserLanguageOptionsUseCaseFactory()
    }
}
