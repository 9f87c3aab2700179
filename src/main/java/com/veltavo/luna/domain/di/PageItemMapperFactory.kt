/*
 * Binds the PageItemMapper type to a new PageItemMapper2 built from collection, video and show
 * mappers. Each mapper is resolved from the Koin scope by type, and the parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.PageItemMapper
import com.veltavo.luna.mappers.PageItemMapper2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageItemMapperFactory :
    (Scope, ParametersHolder) -> PageItemMapper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PageItemMapper {
        return PageItemMapper2(
            collectionMapper = scope.get(),
            videoMapper = scope.get(),
            showMapper = scope.get()
            )
    }
}
