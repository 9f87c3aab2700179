/*
 * Builds a new DownloadStateMapper on every call; it resolves nothing from the Koin scope and
 * ignores the supplied parameters.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadStateMapper
import org.koin.core.scope.Scope

internal object DownloadStateMapperFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> DownloadStateMapper {

    override fun invoke(scope: Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): DownloadStateMapper {

        return DownloadStateMapper()
    }
}
