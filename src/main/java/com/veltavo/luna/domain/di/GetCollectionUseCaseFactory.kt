/*
 * Assembles a GetCollectionUseCase from three scope lookups: the SonicRepository, a
 * ThrowableMapper passed as the lunaErrorMapper argument, and a CollectionMapper.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.ThrowableMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetCollectionUseCaseFactory : Function2<Scope, ParametersHolder, GetCollectionUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetCollectionUseCase {
        // If any of the three lookups has no definition, Koin throws and no use case is built.
        return GetCollectionUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository,
            lunaErrorMapper = scope.get(ThrowableMapper::class, null, null) as ThrowableMapper,
            collectionMapper = scope.get(CollectionMapper::class, null, null) as CollectionMapper
        )
    }
}
