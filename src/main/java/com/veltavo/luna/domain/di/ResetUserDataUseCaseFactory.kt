/*
 * Binds UserMarker to a ResetUserDataUseCase over the SonicRepository resolved from the Koin
 * scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.user.ResetUserDataUseCase
import com.veltavo.luna.domain.usecases.user.UserMarker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetUserDataUseCaseFactory : Function2<Scope, ParametersHolder, UserMarker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserMarker {
        // The repository is looked up by class with no qualifier or parameters, and callers
        // requesting UserMarker receive this implementation.
        return ResetUserDataUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository
        )
    }
}
