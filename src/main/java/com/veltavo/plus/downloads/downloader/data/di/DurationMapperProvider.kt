package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DurationMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates a DurationMapper with no dependencies; scope and parameters are unused.
 */
internal object DurationMapperProvider : (Scope, a) -> DurationMapper {
    override fun invoke(scope: Scope, parameters: a): DurationMapper =
        DurationMapper()
}
