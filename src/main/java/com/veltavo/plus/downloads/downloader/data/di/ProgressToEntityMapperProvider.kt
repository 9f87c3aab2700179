package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressToEntityMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates a ProgressToEntityMapper with no dependencies; scope and parameters are unused.
 */
internal object ProgressToEntityMapperProvider : (Scope, a) -> ProgressToEntityMapper {
    override fun invoke(scope: Scope, parameters: a): ProgressToEntityMapper =
        ProgressToEntityMapper()
}
