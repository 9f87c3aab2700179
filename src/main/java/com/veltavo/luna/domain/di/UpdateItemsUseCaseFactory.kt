/*
 * Koin definition for UpdateItemsUseCase; it needs no dependencies, so each invocation returns a
 * fresh instance without any scope lookup.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateItemsUseCaseFactory : Function2<Scope, ParametersHolder, UpdateItemsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateItemsUseCase = UpdateItemsUseCase()
}
