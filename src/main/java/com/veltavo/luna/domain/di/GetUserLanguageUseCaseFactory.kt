/*
 * Builds a GetUserLanguageUseCase from two scope lookups: the SonicRepository and a
 * LanguagePersistence, which is passed as the languagePersistentDataSource argument.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.language.GetUserLanguageUseCase
import com.veltavo.luna.features.localization.LanguagePersistence

internal class GetUserLanguageUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetUserLanguageUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetUserLanguageUseCase {
        // Both lookups pass no qualifier, so only unqualified definitions of these classes are
        // matched.
        return GetUserLanguageUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null),
            languagePersistentDataSource = scope.get(LanguagePersistence::class, null, null),
        )
    }

    companion object {
        val instance = GetUserLanguageUseCaseFactory()
    }
}
