/*
 * Koin definition that creates a DownloadParamsMapper from its no-argument constructor; it reads
 * nothing from the scope or from the passed parameters.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadParamsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadParamsMapperFactory : (Scope, ParametersHolder) -> DownloadParamsMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadParamsMapper {
        return DownloadParamsMapper()
    }
}
