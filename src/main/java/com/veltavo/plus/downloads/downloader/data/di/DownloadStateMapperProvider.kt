/*
 * Supplies a DownloadStateMapper built with no constructor arguments. The scope and the parameters
 * are both unused, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadStateMapperProvider : (Scope, ParametersHolder) -> DownloadStateMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadStateMapper =
        DownloadStateMapper()
}
