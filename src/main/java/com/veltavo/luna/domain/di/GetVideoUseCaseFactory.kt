/*
 * Builds a GetVideoUseCase on the sonicRepository dependency resolved from the Koin scope by type,
 * ignoring the parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetVideoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetVideoUseCaseFactory : Function2<Scope, ParametersHolder, GetVideoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetVideoUseCase =
        GetVideoUseCase(sonicRepository = p1.get())
}
