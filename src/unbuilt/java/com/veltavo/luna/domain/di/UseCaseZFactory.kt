package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.ContentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds ContentUseCase from the unqualified repository in scope; definition parameters are not
 * consulted.
 */
internal object UseCaseZFactory : Function2<Scope, DefinitionParameters, ContentUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ContentUseCase = ContentUseCase(sonicRepository = p1.get())
}
