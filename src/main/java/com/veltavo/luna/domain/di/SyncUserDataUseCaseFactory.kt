/*
 * Koin definition that builds a SyncUserDataUseCase, resolving its sonicRepository argument from
 * the scope by the parameter's declared type, with no qualifier.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.SyncUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncUserDataUseCaseFactory :
    (Scope, ParametersHolder) -> SyncUserDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SyncUserDataUseCase {
        return SyncUserDataUseCase(
            sonicRepository = scope.get()
            )
    }
}
