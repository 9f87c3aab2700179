/*
 * Declares the event data layer to Koin as factories, so each injection builds new mappers, a new
 * repository and a new data source instead of sharing one instance.
 */
package com.veltavo.plus.events.di.module

import com.veltavo.plus.events.data.EventRepositoryImpl
import com.veltavo.plus.events.data.datasources.AnalyticsEventDataSource
import com.veltavo.plus.events.data.datasources.EventsLocalDataSource
import com.veltavo.plus.events.data.mappers.DownloadEventMapper
import com.veltavo.plus.events.domain.repositories.EventsRepository
import com.veltavo.plus.events.mappers.EventMapper
import org.koin.dsl.module

val eventsModule = module {
    factory {
        DownloadEventMapper()
    }

    factory {
        EventMapper()
    }

    // Each get() resolves by parameter type; the dispatcher provider and screen info repository
    // are not declared here and must be registered in the container elsewhere.
    factory<EventsRepository> {
        EventRepositoryImpl(
            dataSource = get(),
            dispatcherProvider = get(),
            screenInfoRepository = get(),
            mapper = get(),
        )
    }

    factory<EventsLocalDataSource> {
        AnalyticsEventDataSource(
            eventTracker = get(),
            mapper = get(),
        )
    }
}
