/*
 * Builds a GetUserRegionUseCase over the sonicRepository dependency resolved from the Koin scope
 * by type; the ParametersHolder p2 is not used.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.GetUserRegionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserRegionUseCaseFactory : Function2<Scope, ParametersHolder, GetUserRegionUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserRegionUseCase =
        GetUserRegionUseCase(
            sonicRepository = p1.get()
        )
}
