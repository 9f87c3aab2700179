/*
 * Forwards territory saves and lookups to the data source, running each call on the IO dispatcher
 * through withContext so that suspending callers on other dispatchers are not held up while the
 * source works.
 */
package com.veltavo.plus.territorypicker.data.repositories

import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.territorypicker.data.datasources.TerritoryDataSource
import com.veltavo.plus.territorypicker.domain.repositories.TerritoryRepository
import kotlinx.coroutines.withContext

internal class TerritoryPickerRepositoryImpl(
    private val territoryPickerDataSource: TerritoryDataSource,
    private val dispatcherProvider: CoroutineDispatchers
) : TerritoryRepository {

    /**
     * No return type is declared, so it is inferred from the return type of the data source's
     * saveTerritory.
     */
    override suspend fun saveTerritory(territory: String) =
        withContext(dispatcherProvider.getIO()) {
            territoryPickerDataSource.saveTerritory(territory)
        }

    override suspend fun fetchTerritory(): Result<TerritoryOptions> =
        withContext(dispatcherProvider.getIO()) {
            territoryPickerDataSource.fetchTerritory()
        }
}
