/*
 * Wires the offline-support data layer into Koin by binding the mediator, mapper and repository
 * interfaces to implementations; each is a factory, so every injection creates a fresh instance.
 */
package com.veltavo.plus.downloads.offlinesupport.data

import com.veltavo.plus.downloads.offlinesupport.data.mappers.ModelMapper
import com.veltavo.plus.downloads.offlinesupport.data.mappers.OfflineContentMapper
import com.veltavo.plus.downloads.offlinesupport.data.mediators.DownloadAvailabilityMediator
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.repositories.DefaultOfflineSupportRepository
import com.veltavo.plus.offlinesupport.main.repositories.OfflineContentRepository
import org.koin.dsl.module

val offlineSupportModule = module {

    factory<OfflineSupportMediator> {
        // Each get() is resolved by the type of the constructor parameter in that position, so the
        // count must match the constructor's eight parameters.
        DownloadAvailabilityMediator(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory<OfflineContentMapper> {
        ModelMapper()
    }

    factory<OfflineContentRepository> {
        DefaultOfflineSupportRepository(
            get(),
            get(),
            get(),
        )
    }
}
