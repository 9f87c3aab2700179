/*
 * Registers a Koin factory that binds DownloadsSupportMediator to PersistenceDownloadMediator, so
 * each injection builds a new instance whose five data sources Koin resolves by type through
 * get().
 */
package com.veltavo.plus.downloads.downloadssupport.data.persistence.di

import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.downloads.downloadssupport.data.persistence.mediators.PersistenceDownloadMediator
import org.koin.core.module.Module
import org.koin.dsl.module

public val persistenceModule: Module = module {
    factory<DownloadsSupportMediator> {
        PersistenceDownloadMediator(
            versionServant = get(),
            localConfigDataSource = get(),
            userPersistentDataSource = get(),
            sonicConfigPersistentDataSource = get(),
            userEntitlementsPersistentDataSource = get(),
        )
    }
}
