/*
 * Koin definition that creates a dependency-free ConfigCacheMapper; the scope and the parameters
 * are not used.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.data.repositories.cache.mappers.ConfigCacheMapper
import org.koin.core.scope.Scope

internal val ConfigCacheMapperDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ConfigCacheMapper {
    return ConfigCacheMapper()
}
