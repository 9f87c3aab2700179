/*
 * Turns a domain download record into a download event tagged with the screen the user is
 * currently on, then hands it to the local data source for saving.
 */
package com.veltavo.plus.events.data

import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.events.data.datasources.EventsLocalDataSource
import com.veltavo.plus.events.domain.models.DownloadRecord
import com.veltavo.plus.events.domain.repositories.EventsRepository
import com.veltavo.plus.events.mappers.EventMapper
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.withContext

internal class EventRepositoryImpl(
    private val dataSource: EventsLocalDataSource,
    private val dispatcherProvider: CoroutineDispatchers,
    private val screenInfoRepository: ScreenTracker,
    private val mapper: EventMapper
) : EventsRepository {
    /**
     * Runs the mapping and the save on the IO dispatcher. Screen name and URI are read from the
     * tracker at call time, so they reflect the screen shown when saving, not when the record was
     * made.
     */
    override suspend fun saveEvent(downloadRecord: DownloadRecord) = withContext(dispatcherProvider.io) {
        // The total download count is always sent as zero
        // from here.
        val event = mapper.map(EventMapper.Param(
                domainEvent = downloadRecord,
                screenName = screenInfoRepository.currentScreen,
                screenURI = screenInfoRepository.getScreenEvent().fullScreenPath,
                videoId = downloadRecord.videoId,
                totalDownloadsCount = 0
        ))
        dataSource.saveEvent(event)
    }
}
