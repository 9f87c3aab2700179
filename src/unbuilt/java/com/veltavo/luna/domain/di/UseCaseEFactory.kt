package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.CastMetadataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * All three dependencies come from the same scope; resolution fails if any one is unbound there.
 */
internal object UseCaseEFactory : Function2<Scope, DefinitionParameters, CastMetadataUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CastMetadataUseCase = CastMetadataUseCase(
        pageCache = p1.get(),
        lunaConfigDataStore = p1.get(),
        metaPersistentDataSource = p1.get()
    )
}
