/*
 * Drives Comscore streaming analytics from a stream of module output events, routing each event by
 * its type. Startup events start Comscore once per process. Session events build content metadata
 * and create a playback session on a lazily built StreamingAnalytics. Media-change events push
 * content or ad metadata, and player notifications forward play, pause, buffer, seek and end
 * calls. Content metadata is kept between events so that ad metadata can refer to it. Every call
 * on the analytics instance is null-safe, so notifications that arrive before the first session or
 * after a release do nothing.
 */
package com.veltavo.adtech.comscore.adapter

import android.content.Context
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.CreatePlaybackSession
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.EndPlaybackSession
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.NotifyMediaChanged
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.NotifyMediaChanged.SetAdMetadata
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.NotifyMediaChanged.SetContentMetadata
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyBufferStart
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyBufferStop
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyEnd
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyPause
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifyPlay
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.NotifySeekStart
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.PlayerNotification.StartFromPosition
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.ReleaseStreamingAnalytics
import com.veltavo.adtech.comscore.module.ComscoreOutputEvent.StartAnalytics
import com.veltavo.adtech.comscore.module.Releasable
import com.veltavo.adtech.common.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class ComscoreTracker internal constructor(
    private val config: ComscoreAdAttributes,
    private val appContext: Context,
    private val streamingAnalyticsFactory: StreamingAnalyticsBuilder,
    moduleOutputEvents: Observable<ComscoreOutputEvent>
) : Releasable {

    companion object {
        // Comscore is started once per process, shared by all trackers
        private var initialized = false
    }

    /**
     * Holds both event subscriptions; release disposes them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until the first CreatePlaybackSession, and null again after ReleaseStreamingAnalytics.
     */
    private var streamingAnalytics: StreamingAnalytics? = null
    /**
     * Built on each CreatePlaybackSession and cleared on EndPlaybackSession; SetContentMetadata
     * sends it and SetAdMetadata attaches it as related content.
     */
    private var contentMetadata: ContentMetadata? = null

    init {
        // The first subscription handles each event and the second only logs it.
        moduleOutputEvents.subscribe { handleModuleOutput(it) }.addTo(disposables)
        moduleOutputEvents.subscribe { Timber.d("$it") }.addTo(disposables)
    }

    private fun handleModuleOutput(item: ComscoreOutputEvent) {
        when (item) {
            is StartAnalytics -> {
                if (initialized.not()) {
                    startComscore(config, appContext)
                    initialized = true
                }
            }
            is CreatePlaybackSession -> {
                contentMetadata = item.contentMetadata.buildContentMetadata()
                // The analytics instance is reused across sessions and only created when none
                // exists, e.g. after ReleaseStreamingAnalytics.
                if (streamingAnalytics == null) {
                    streamingAnalytics = streamingAnalyticsFactory.build()
                }
                streamingAnalytics?.createPlaybackSession()
            }
            is EndPlaybackSession -> {
                // Only the metadata is cleared; the analytics instance stays for the next session,
                // and ad metadata set afterwards carries null related content.
                contentMetadata = null
            }
            is ReleaseStreamingAnalytics -> {
                // Dropping the reference makes the next CreatePlaybackSession build a fresh
                // instance; until then every notification is ignored.
                streamingAnalytics = null
            }
            is NotifyMediaChanged -> updateMetadata(item)
            is PlayerNotification -> handlePlaybackEvent(item)
        }
    }

    private fun updateMetadata(item: NotifyMediaChanged) {
        when (item) {
            is SetContentMetadata -> {
                // Sends whatever the last CreatePlaybackSession built, which is null after
                // EndPlaybackSession.
                streamingAnalytics?.setMetadata(contentMetadata)
            }
            is SetAdMetadata -> {
                streamingAnalytics?.setMetadata(item.adMetadata.applyAdMetadata(metadata = contentMetadata))
            }
        }
    }

    private fun handlePlaybackEvent(playbackNotification: PlayerNotification) {
        // StartFromPosition converts its position to milliseconds; the other notifications carry
        // no data.
        when (playbackNotification) {
            is StartFromPosition ->
                streamingAnalytics?.startFromPosition(playbackNotification.position.toMilliseconds())
            is NotifyPlay ->
                streamingAnalytics?.notifyPlay()
            is NotifyPause ->
                streamingAnalytics?.notifyPause()
            is NotifyBufferStart ->
                streamingAnalytics?.notifyBufferStart()
            is NotifyBufferStop ->
                streamingAnalytics?.notifyBufferStop()
            is NotifySeekStart ->
                streamingAnalytics?.notifySeekStart()
            is NotifyEnd ->
                streamingAnalytics?.notifyEnd()
        }
    }

    override fun release() {
        // Stops receiving events; the analytics instance and the metadata are left as they are.
        disposables.dispose()
    }
}
