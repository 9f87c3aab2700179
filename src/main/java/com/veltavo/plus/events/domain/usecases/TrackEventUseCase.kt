/*
 * Passes each download record straight to the events repository's saveEvent, with no filtering or
 * mapping of its own.
 */
package com.veltavo.plus.events.domain.usecases

import com.veltavo.plus.events.domain.models.DownloadRecord
import com.veltavo.plus.events.domain.repositories.EventsRepository

class TrackEventUseCase(
    private val eventsRepository: EventsRepository
) : EventsUseCase {

    override suspend fun execute(downloadRecord: DownloadRecord) {
        eventsRepository.saveEvent(downloadRecord)
    }
}
