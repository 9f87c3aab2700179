/*
 * Binds CollectionItemPairMapper to CollectionItemMapper, which combines the ShowMapper and
 * VideoMapper bindings. CollectionMapperFactory then feeds this mapper into CollectionMapper2.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.CollectionItemMapper
import com.veltavo.luna.mappers.CollectionItemPairMapper
import com.veltavo.luna.mappers.ShowMapper
import com.veltavo.luna.mappers.VideoMapper

internal class CollectionItemPairMapperFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CollectionItemPairMapper> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CollectionItemPairMapper {
        // Both lookups pass a KClass with a null qualifier and null parameters, so the unqualified
        // show and video mappers are used.
        return CollectionItemMapper(
            showMapper = scope.get(ShowMapper::class, null, null),
            videoMapper = scope.get(VideoMapper::class, null, null),
        )
    }

    /**
     * Shared instance of this stateless factory.
     */
    companion object {
        val instance = CollectionItemPairMapperFactory()
    }
}
