package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.DownloadDataFactory
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import org.koin.core.scope.Scope

object DownloadManagerHolderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadManagerHolder> {
    override fun invoke(single: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadManagerHolder {
        // The holder is built on a DownloadDataFactory from the scope; DownloaderEventsFactory and
        // DownloaderCallbacksFactory both need this holder.
        return DownloadManagerHolder(single.get(DownloadDataFactory::class, null, null) as DownloadDataFactory)
    }
}
