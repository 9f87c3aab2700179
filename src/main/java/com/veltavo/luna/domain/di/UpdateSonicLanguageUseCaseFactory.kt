/*
 * Builds an UpdateSonicLanguageUseCase for Koin around the scope's SonicRepository, looked up by
 * class without qualifier or parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.language.UpdateSonicLanguageUseCase

internal class UpdateSonicLanguageUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UpdateSonicLanguageUseCase> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): UpdateSonicLanguageUseCase {
        return UpdateSonicLanguageUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        /**
         * Shared factory object; UserPreferencesUseCaseFactory looks up an
         * UpdateSonicLanguageUseCase to update the default audio language.
         */
        val instance = UpdateSonicLanguageUseCaseFactory()
    }
}
