package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.persistence.mapper.EntityToProgressMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates an EntityToProgressMapper with no dependencies; scope and parameters are unused.
 */
internal object EntityToProgressMapperProvider : (Scope, a) -> EntityToProgressMapper {
    override fun invoke(scope: Scope, parameters: a): EntityToProgressMapper {
        return EntityToProgressMapper()
    }
}
