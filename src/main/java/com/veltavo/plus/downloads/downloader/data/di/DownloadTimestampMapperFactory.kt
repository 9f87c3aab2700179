/*
 * Creates a DownloadTimestampMapper when that type is requested from a Koin scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadTimestampMapper
import org.koin.core.scope.Scope

object DownloadTimestampMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadTimestampMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadTimestampMapper {
        // Construction takes no dependencies from the scope.
        return DownloadTimestampMapper()
    }
}
