/*
 * Creates a DistinctDownloadMapper when Koin asks this definition function for one.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DistinctDownloadMapper
import org.koin.core.scope.Scope

object DistinctDownloadMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DistinctDownloadMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DistinctDownloadMapper {
        // Each invoke returns a new mapper and makes no scope lookups.
        return DistinctDownloadMapper()
    }
}
