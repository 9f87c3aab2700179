/*
 * Adapts BootstrapFeature to TerritoryDataSource: saving stores the territory as the bootstrap
 * token, and fetching returns the bootstrap data result as is.
 */
package com.veltavo.plus.territorypicker.data.datasources

import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.luna.features.BootstrapFeature

internal class TerritoryPickerDataSourceImpl(
    private val bootstrapFeature: BootstrapFeature
) : TerritoryDataSource {

    override suspend fun saveTerritory(territory: String) {
        // The territory string itself becomes the token, with no validation here.
        bootstrapFeature.saveBootstrapToken(territory)
    }

    override suspend fun fetchTerritory(): Result<TerritoryOptions> =
        bootstrapFeature.getBootstrapData()
}
