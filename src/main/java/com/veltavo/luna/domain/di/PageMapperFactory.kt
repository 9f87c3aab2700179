/*
 * Binds PageMapper to a new PageMapperImpl whose pageItemMapper argument is resolved from the Koin
 * scope by the constructor's declared type; parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.PageMapper
import com.veltavo.luna.mappers.PageMapperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageMapperFactory :
    (Scope, ParametersHolder) -> PageMapper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PageMapper {
        return PageMapperImpl(
            pageItemMapper = scope.get()
            )
    }
}
