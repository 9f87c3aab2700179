/*
 * Creates a DownloadEntryMapper whenever the Koin scope resolves that type through this function.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadEntryMapper
import org.koin.core.scope.Scope

object DownloadEntryMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadEntryMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadEntryMapper {
        // The constructor takes no arguments, so no lookups run.
        return DownloadEntryMapper()
    }
}
