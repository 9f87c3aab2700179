/*
 * Builds a ClearUserDataUseCase and resolves the sonicRepository argument from the scope by its
 * declared type. p2, the parameter holder, is never read.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.ClearUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearUserDataUseCaseFactory : Function2<Scope, ParametersHolder, ClearUserDataUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClearUserDataUseCase =
        ClearUserDataUseCase(sonicRepository = p1.get())
}
