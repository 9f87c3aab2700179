/*
 * Assembles a DownloadDataFactory from a PageCache and a DiscoGpsMapper, both resolved from the
 * calling Koin scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.luna.data.login.PageCache
import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.DownloadDataFactory
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.gps.DiscoGpsMapper
import org.koin.core.scope.Scope

object DownloadDataFactoryDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadDataFactory> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadDataFactory {
        // Each lookup passes no qualifier and no parameters, so the unqualified definition of each
        // type is used. If either definition is absent, Koin throws here.
        return DownloadDataFactory(factory.get(PageCache::class, null, null) as PageCache, factory.get(DiscoGpsMapper::class, null, null) as DiscoGpsMapper)
    }
}
