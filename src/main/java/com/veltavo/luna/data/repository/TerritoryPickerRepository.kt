/*
 * Supplies the bootstrap configuration by fetching territory picker data from the network and
 * mapping it into TerritoryOptions, with both steps on the io dispatcher.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.luna.data.mappers.TerritoryPickerMapper
import com.veltavo.luna.data.network.TerritoryPickerApi
import com.veltavo.luna.domain.repository.BootstrapConfigRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlin.Result
import kotlinx.coroutines.withContext

class TerritoryPickerRepository(
    private val territoryDataSource: TerritoryPickerApi,
    private val sTerritoryPickerMapper: TerritoryPickerMapper,
    private val dispatcherProvider: CoroutineDispatchers
) : BootstrapConfigRepository {
    override suspend fun getBootstrap(): Result<TerritoryOptions> {
        return withContext(dispatcherProvider.io) {
            // The mapper alone builds the returned Result from the raw fetch. Nothing here catches
            // what either call throws.
            sTerritoryPickerMapper.mapTerritoryPicker(
                territoryDataSource.fetchTerritoryPicker()
            )
        }
    }
}
