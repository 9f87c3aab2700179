/*
 * Binds CollectionMapper to CollectionMapper2, built over the CollectionItemPairMapper binding, so
 * collection items map through CollectionItemMapper's show and video mappers.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.CollectionItemPairMapper
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.CollectionMapper2

internal class CollectionMapperFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CollectionMapper> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CollectionMapper {
        // The item mapper is resolved once, when this factory runs, not on each mapping call.
        return CollectionMapper2(
            collectionItemMapper = scope.get(CollectionItemPairMapper::class, null, null),
        )
    }

    companion object {
        val instance = CollectionMapperFactory()
    }
}
