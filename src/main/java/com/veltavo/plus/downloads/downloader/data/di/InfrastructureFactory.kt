/*
 * Creates DownloadRepositoryImpl behind the DownloadRepository interface. Each of its four
 * arguments is resolved from the Koin scope by the inferred constructor parameter type, and the
 * supplied parameters go unused.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloadRepository
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadRepositoryImpl
import org.koin.core.scope.Scope

internal object InfrastructureFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> DownloadRepository {

    override fun invoke(scope: Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): DownloadRepository {
        return DownloadRepositoryImpl(
            downloadManagerProvider = scope.get(),
            downloadRequestParamMapper = scope.get(),
            assetMapper = scope.get(),
            downloadsErrorMapper = scope.get()
        )
    }
}
