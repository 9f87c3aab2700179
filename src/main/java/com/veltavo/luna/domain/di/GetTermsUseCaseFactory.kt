/*
 * Supplies a Koin definition function that builds a fresh GetTermsUseCase around the scope's
 * SonicRepository each time it is resolved.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.user.GetTermsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetTermsUseCase from SonicRepository; no parameters from the caller are used.
 */
object GetTermsUseCaseFactory : Function2<Scope, ParametersHolder, GetTermsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetTermsUseCase {
        // The unqualified lookup throws at resolution time, not at startup, if no SonicRepository
        // definition is visible from this scope.
        return GetTermsUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository
        )
    }
}
