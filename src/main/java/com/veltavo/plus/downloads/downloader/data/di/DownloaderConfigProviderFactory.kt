/*
 * Builds a DownloaderConfigProvider from a ConfigProvider, a ConfigMarker and a
 * HomeTerritoryDataSource, each taken from the calling Koin scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.data.local.config.ConfigMarker
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloaderConfigProvider
import com.veltavo.plus.hometerritory.data.HomeTerritoryDataSource
import org.koin.core.scope.Scope

object DownloaderConfigProviderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloaderConfigProvider> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloaderConfigProvider {
        // All three are fetched by type alone, with no qualifier or parameters, so only the
        // default binding of each type is used.
        return DownloaderConfigProvider(factory.get(ConfigProvider::class, null, null) as ConfigProvider, factory.get(ConfigMarker::class, null, null) as ConfigMarker, factory.get(HomeTerritoryDataSource::class, null, null) as HomeTerritoryDataSource)
    }
}
