/*
 * Assembles the AdSparx module factory: the network client backs the ad repository, and the
 * manifest's timed metadata stream feeds the manifest event source.
 */
package com.veltavo.adtech.adsparx

import com.veltavo.adtech.adsparx.adapter.AdSparxManifestEventSource
import com.veltavo.adtech.adsparx.adapter.AdSparxRepositoryImpl
import com.veltavo.adtech.adsparx.module.AdSparxModule
import com.veltavo.adtech.common.network.NetworkClientHolder
import com.veltavo.videoplayer.common.metadata.TimedMetadataList
import io.reactivex.Observable

internal fun createModule(
    manifestEvents: Observable<TimedMetadataList>,
    networkService: NetworkClientHolder,
): AdSparxModule.AdSparxModuleFactory {
    // The event source subscribes to manifestEvents in its constructor, so building the factory
    // starts that subscription at once.
    return AdSparxModule.AdSparxModuleFactory(
        repository = AdSparxRepositoryImpl(networkService.client),
        manifestEventProvider = AdSparxManifestEventSource(manifestEvents),
    )
}
