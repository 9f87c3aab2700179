/*
 * Supplies a Koin definition function that builds a fresh GetLinkUseCase around the scope's
 * SonicRepository each time it is resolved.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetLinkUseCase from SonicRepository; no parameters from the caller are used.
 */
object GetLinkUseCaseFactory : Function2<Scope, ParametersHolder, GetLinkUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetLinkUseCase {
        // SonicRepository is looked up unqualified on every call, so whether instances share one
        // repository depends on how that binding is registered.
        return GetLinkUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository
        )
    }
}
