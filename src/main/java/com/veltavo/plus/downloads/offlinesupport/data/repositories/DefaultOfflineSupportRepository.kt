/*
 * Loads offline content as a domain OfflineState by fetching raw data from the mediator and
 * passing it to the mapper. Both steps run inside withContext on the provider's io dispatcher, so
 * callers suspend instead of blocking, and the mapper's result, possibly null, is returned.
 */
package com.veltavo.plus.downloads.offlinesupport.data.repositories

import com.veltavo.plus.downloads.offlinesupport.data.mappers.OfflineContentMapper
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.offlinesupport.domain.models.OfflineState
import com.veltavo.plus.offlinesupport.main.repositories.OfflineContentRepository
import kotlinx.coroutines.withContext

class DefaultOfflineSupportRepository(
    private val launchModeMediator: OfflineSupportMediator,
    private val dataToDomainMapper: OfflineContentMapper,
    private val dispatcherProvider: CoroutineDispatchers
) : OfflineContentRepository {

    override suspend fun getOfflineContent(): OfflineState? {
        // The fetch and the map run in order within one block; withContext returns the mapper's
        // value, or rethrows any exception either step raises.
        return withContext(dispatcherProvider.io) {
            val data = launchModeMediator.fetchOfflineData()
            dataToDomainMapper.map(data)
        }
    }
}
