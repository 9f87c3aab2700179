/*
 * Builds a GetSessionIdUseCase with its one constructor dependency resolved from the Koin scope by
 * type; the ParametersHolder argument p2 is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetSessionIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSessionIdUseCaseFactory : Function2<Scope, ParametersHolder, GetSessionIdUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSessionIdUseCase = GetSessionIdUseCase(p1.get())
}
