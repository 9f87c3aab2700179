/*
 * Adapts BootstrapFeature to HomeTerritoryDataSource. Saving stores the territory as the bootstrap
 * token, the cached territory reads that token back, and fetching returns the device ID.
 */
package com.veltavo.plus.hometerritory.data.luna

import com.veltavo.luna.features.BootstrapFeature
import com.veltavo.plus.hometerritory.data.HomeTerritoryDataSource

class LunaHomeTerritorySource(
    private val bootstrapFeature: BootstrapFeature
) : HomeTerritoryDataSource {

    override suspend fun saveTerritory(territory: String) {
        bootstrapFeature.saveBootstrapToken(territory)
    }

    override suspend fun fetchTerritory(): String = bootstrapFeature.getDeviceId()

    override suspend fun getCachedTerritory(): String = bootstrapFeature.fetchToken()
}
