/*
 * Extension operators on a stream of loaded data that rebuild a downstream Observable whenever new
 * init or metadata arrives, dropping earlier subscriptions by switching. Each helper subscribes to
 * its receiver more than once, through ofType for init, metadata or playback requests, so a cold
 * receiver runs once per subscription.
 */
package com.veltavo.adtech.core.modules.events

import io.reactivex.Observable

/**
 * switchMap drops the previous init's pairing, so every later metadata yields one pair, for the
 * latest init. Each inner stream subscribes to the source again.
 */
internal fun Observable<LoadedData>.filterInitAndLoadedMetadata(): Observable<Pair<LoadedInitStreamData, LoadedMetadata>> =
    ofType(LoadedInitStreamData::class.java).switchMap { loadedInitStreamData ->
        pairInitWithMetadata(this, loadedInitStreamData)
    }

/**
 * Pairs one fixed init with each metadata emitted afterwards; metadata emitted before this
 * subscription is missed unless the source replays it.
 */
private fun pairInitWithMetadata(
    events: Observable<LoadedData>,
    loadedInitStreamData: LoadedInitStreamData,
) =
    events.ofType(LoadedMetadata::class.java).map { loadedMetadata ->
        loadedInitStreamData to loadedMetadata
    }

internal fun <T> Observable<LoadedData>.mapWithLoadedMetadata(
    buildOutputObservable: (LoadedMetadata) -> Observable<T>,
): Observable<T> {
    // Each metadata builds a fresh Observable, and switchOnNext drops the previous one as soon as
    // the next arrives, so only the latest metadata's output flows.
    val switchingOutput = ofType(LoadedMetadata::class.java).map { loadedMetadata ->
        buildOutputObservable(loadedMetadata)
    }
    return Observable.switchOnNext(switchingOutput)
}

internal fun <T> Observable<LoadedData>.mapWithInitAndMetadata(
    buildOutputObservable: (LoadedInitStreamData, LoadedMetadata) -> Observable<T>,
): Observable<T> {
    // The same switching, keyed on the latest init-and-metadata pair.
    val switchingOutput = filterInitAndLoadedMetadata().map { pair ->
        buildOutputObservable(pair.first, pair.second)
    }
    return Observable.switchOnNext(switchingOutput)
}

internal fun <T> Observable<LoadedData>.switchMapWithInitAndWindowOnPlaybackRequest(
    buildOutputObservable: (
        LoadedInitStreamData,
        Observable<LoadedData>,
    ) -> Observable<T>,
): Observable<T> {

    return ofType(LoadedInitStreamData::class.java).switchMap { loadedInitData ->
        switchMapWindowedStreamEvents(this, buildOutputObservable, loadedInitData)
    }
}

// Opens a new window on every playback request; each window is shared and connected before the builder gets it.
private fun <T> switchMapWindowedStreamEvents(
    events: Observable<LoadedData>,
    buildOutputObservable: (LoadedInitStreamData, Observable<LoadedData>) -> Observable<T>,
    loadedInitData: LoadedInitStreamData,
): Observable<T> {
    // flatMap merges the outputs of every window, so output from an earlier window keeps emitting
    // after the next playback request; because connect runs before the builder subscribes, events
    // the window carries before that subscription never reach it.
    return events.window(
        events.ofType(
            StreamRequestEvent.PlaybackRequest::class.java,
        ),
    ).map { window ->

        window.publish()
    }.doOnNext { published ->
        published.connect()
    }.flatMap { published ->
        buildOutputObservable(loadedInitData, published)
    }
}
