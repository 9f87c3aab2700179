/*
 * Koin definition that creates a DownloadErrorMapper with no dependencies, so resolving it needs
 * nothing else from the scope and ignores any passed parameters.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadErrorMapperFactory : (Scope, ParametersHolder) -> DownloadErrorMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadErrorMapper {
        return DownloadErrorMapper()
    }
}
