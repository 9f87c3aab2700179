/*
 * Creates a RefreshUserDataUseCase over the sonicRepository dependency resolved from the Koin
 * scope by the constructor's declared type, ignoring the call parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.RefreshUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshUserDataUseCaseFactory :
    (Scope, ParametersHolder) -> RefreshUserDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RefreshUserDataUseCase {
        return RefreshUserDataUseCase(
            sonicRepository = scope.get()
            )
    }
}
