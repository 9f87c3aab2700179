/*
 * Creates a DownloadFilterMapper for any Koin scope that requests one through this definition.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadFilterMapper
import org.koin.core.scope.Scope

object DownloadFilterMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadFilterMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadFilterMapper {
        // Nothing is resolved from the scope for this mapper.
        return DownloadFilterMapper()
    }
}
