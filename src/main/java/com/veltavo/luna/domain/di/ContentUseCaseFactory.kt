/*
 * Builds a ContentUseCase whose sonicRepository comes from the scope, typed by the constructor
 * parameter. p2 is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.ContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentUseCaseFactory : Function2<Scope, ParametersHolder, ContentUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContentUseCase = ContentUseCase(sonicRepository = p1.get())
}
