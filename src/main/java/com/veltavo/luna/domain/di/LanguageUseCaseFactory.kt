/*
 * Builds LanguageUseCaseImpl for Koin and returns it as LanguageUseCase, so consumers resolve the
 * interface.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.language.LanguageUseCase
import com.veltavo.luna.domain.usecases.language.LanguageUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LanguageUseCaseFactory : (Scope, ParametersHolder) -> LanguageUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguageUseCase = with(scope) {
        // Each get() resolves by the type of the constructor parameter it fills.
        LanguageUseCaseImpl(get(), get())
    }

    companion object {
        val instance: LanguageUseCaseFactory = LanguageUseCaseFactory()
    }
}
