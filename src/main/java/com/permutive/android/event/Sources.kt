package com.permutive.android.event

import com.permutive.android.event.api.model.GeoIspInformation
import com.permutive.android.event.api.model.WatsonInformation
import com.permutive.android.event.db.model.EventEntity
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface GeoInformationProvider {
    fun getGeoInformation(): Single<GeoIspInformation>
}

interface WatsonInformationProvider {
    fun fetchWatsonInformation(url: String): Single<WatsonInformation>
}

/** When the user's events were last fetched from the server. */
interface FetchedEventTimeStore {
    fun getLastFetchedEventTime(userId: String): Date?

    fun storeLastFetchedEventTime(userId: String, date: Date?)
}

/** The events waiting for the engine, in batches. */
interface PendingEventSource {
    fun observeEvents(): Observable<List<EventEntity>>

    fun addEvent(eventEntity: EventEntity)
}

/** The current user and session, and each change. */
internal interface SessionIdProvider {
    fun sessionIdObservable(): Observable<UserIdAndSessionId>
}

interface SessionLifecycle {
    fun onUserChange()
}
