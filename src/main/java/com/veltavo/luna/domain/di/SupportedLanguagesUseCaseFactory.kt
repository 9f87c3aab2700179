/*
 * Builds a SupportedLanguagesUseCase for Koin; inside with(scope), the bare get() resolves its
 * single constructor argument by that parameter's type.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.language.SupportedLanguagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SupportedLanguagesUseCaseFactory : (Scope, ParametersHolder) -> SupportedLanguagesUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SupportedLanguagesUseCase = with(scope) {
        SupportedLanguagesUseCase(get())
    }

    companion object {
        /**
         * Shared factory object that definitions can reference.
         */
        val instance: SupportedLanguagesUseCaseFactory = SupportedLanguagesUseCaseFactory()
    }
}
