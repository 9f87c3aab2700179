/*
 * Binds EventsUseCase to a new TrackEventUseCase for each injection, built on the container's
 * EventsRepository.
 */
package com.veltavo.plus.events.di.module

import com.veltavo.plus.events.domain.usecases.EventsUseCase
import com.veltavo.plus.events.domain.usecases.TrackEventUseCase
import org.koin.dsl.module

val domainModule = module {
    factory<EventsUseCase> {
        TrackEventUseCase(eventsRepository = get())
    }
}
