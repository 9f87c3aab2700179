/*
 * Builds a CastMetadataUseCase from three scope lookups: login persistence, the Luna config store
 * and the meta data source. Each type is inferred from its named constructor parameter.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.CastMetadataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CastMetadataUseCaseFactory : Function2<Scope, ParametersHolder, CastMetadataUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CastMetadataUseCase = CastMetadataUseCase(
        loginPersistentDataSource = p1.get(),
        lunaConfigurationDataStore = p1.get(),
        metaPersistentDataSource = p1.get()
    )
}
