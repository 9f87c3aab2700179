package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.adapter.AnalyticsEventSender
import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.hometerritory.data.HomeTerritoryDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

/**
 * A flusher that sends events for when a user has had a geo-block.
 *
 * @property homeTerritoryHintDataSource The [HomeTerritoryDataSource] for providing home territory hints.
 * @property userDataSource An implementation of [LunaUserDataSource] to access user information.
 * @property geoBlockAdapter The [AnalyticsEventSender] to send geo-block events with.
 */
public class GeoBlockSyncer(
    private val dispatcherProvider: CoroutineDispatchers,
    private val homeTerritoryHintDataSource: HomeTerritoryDataSource,
    private val userDataSource: LunaUserDataSource,
    private val geoBlockAdapter: AnalyticsEventSender
) : EventFlusher {
    override suspend fun flush() {
        withContext(dispatcherProvider.io) {
            // A failed account lookup becomes an empty string, so the event is still sent rather
            // than the failure being thrown.
            val userAccountTerritory = userDataSource.fetchAccountId().getOrDefault("")
            val homeTerritoryHint = homeTerritoryHintDataSource.getCachedTerritory()
            geoBlockAdapter.sendEvent(userAccountTerritory, homeTerritoryHint)
        }
    }
}
