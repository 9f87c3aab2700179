/*
 * Creates a new DownloadsRepository, exposed as a DownloaderRepository, on each call. Koin
 * resolves each of its four constructor arguments through scope.get(), using the type inferred
 * from the matching constructor parameter.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadsRepository
import org.koin.core.scope.Scope

internal object DownloadsRepositoryFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> DownloaderRepository {

    override fun invoke(scope: Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): DownloaderRepository {

        return DownloadsRepository(
            downloadManagerProvider = scope.get(),
            imagePersisterDataSource = scope.get(),
            assetMapper = scope.get(),
            downloadsErrorMapper = scope.get(),

        )
    }
}
