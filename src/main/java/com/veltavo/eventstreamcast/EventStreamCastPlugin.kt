/*
 * Pushes app metadata to the cast interactor as an event-stream config. setAppMetadata builds a
 * config from the metadata params and sends it at once. If the params carry an advertising-id
 * observable, it then sends a rebuilt config for each emitted id. That subscription lives in one
 * CompositeDisposable, which is cleared on every metadata update and disposed on ON_DESTROY. The
 * interactor and mapper are injected lazily from the Koin instance that KoinHolder shares, and
 * release stops that instance.
 */
package com.veltavo.eventstreamcast

import android.content.Context
import com.veltavo.eventstreamcast.di.KoinHolder
import com.veltavo.eventstreamcast.mapper.EventStreamConfigMapper
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

class EventStreamCastPlugin(context: Context) : Plugin<EventStreamCastMarker> {
    //region private properties

    private val disposables = CompositeDisposable()

    //endregion

    //region properties

    override val listeners: List<PluginEventType>
        get() = emptyList()
    private val interactor: CastInteractor by KoinHolder.getKoin(context).scopeRegistry.rootScope.inject()

    private val mapper: EventStreamConfigMapper by KoinHolder.getKoin(context).scopeRegistry.rootScope.inject()

    var advertisingIdSubject: Observable<String>? = null


    //endregion

    //region public functions

    companion object {
        fun create(context: Context): EventStreamCastPlugin {
            return EventStreamCastPlugin(context)
        }
    }

    //endregion

    //region override functions

    override fun onPluginEvent(event: LifecycleEvent) {
        when (event) {
            LifecycleEvent.ON_DESTROY -> {
                // Once disposed, the container disposes anything added later straight away, so a
                // later setAppMetadata cannot keep a subscription alive.
                disposables.dispose()
            }
            else -> {}
        }
    }

    override fun onCastStateChanged(castState: CastState) {
    }

    override fun setAppMetadata(appMetadata: AppMetadata) {
        // The cast is unchecked, so a value of another type or a missing key gives null, and no
        // subscription is made.
        advertisingIdSubject = appMetadata.params["ADVERTISING_ID_SUBJECT"] as? Observable<String>

        interactor.updateMetadata(mapper.buildEventStreamConfig(appMetadata.params))

        // clear rather than dispose drops the previous metadata's subscription but keeps the
        // container usable for the new one.
        disposables.clear()

        // The subject is optional; only an actual subscription is tracked
        advertisingIdSubject?.subscribe { advertisingId ->
            interactor.updateMetadata(mapper.buildEventStreamConfig(appMetadata.params, advertisingId))
        }?.let { disposables.addAll(it) }
    }

    override fun release() {
        // This stops the Koin instance shared across callers, and the next getKoin call builds a
        // fresh one.
        KoinHolder.stopKoin()
    }

    override fun onAdEvent(event: AdEvent) {
    }

    override fun onContentChanged(mediaItem: MediaItem2, appMetadata: AppMetadata) {
    }

    override fun onCoreEvent(videoMetaData: PlayerEvent) {
    }

    override fun onViewEvent(videoPlayerState: PlayerEvent2) {
    }

    //endregion
}
