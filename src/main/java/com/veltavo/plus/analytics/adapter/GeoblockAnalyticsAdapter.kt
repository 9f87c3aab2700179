/*
 * Sends a territory and subterritory as one "geoblock" property event, turning the pair into
 * parameters through the mapper before handing them to the tracker.
 */
package com.veltavo.plus.analytics.adapter

import com.veltavo.plus.analytics.repositories.TerritoryQueryParams
import com.veltavo.plus.analytics.services.PropertyTracker

class GeoblockAnalyticsAdapter(
    private val mapper: TerritoryQueryParams,
    private val newRelicDataSource: PropertyTracker
): AnalyticsEventSender {

    override suspend fun sendEvent(territory: String, subTerritory: String) {
        newRelicDataSource.sendProperties(
            "geoblock",
            mapper.buildTerritoryParams(territory, subTerritory)
        )
    }

    private companion object
}
