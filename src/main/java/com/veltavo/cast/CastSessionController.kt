/*
 * Runs a cast session by sending the current playlist item to a cast receiver and mirroring
 * receiver state locally. setMediaData wires the flow. Each new playlist item updates the item
 * subject and may load a marker, each buffering event re-checks the latest item for loading,
 * position events update the cached position, and interactor events track the load state. Most
 * other overrides forward straight to castInteractor, and disconnect2 stops the event source and
 * clears all subscriptions.
 */
package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playlist.PlaylistRepository
import com.veltavo.utils.addTo
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import com.veltavo.videoplayer.common.core.NextItemReason
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class CastSessionController(
    private val castInteractor: CastInteractor,
    private val castEventObserver: CastEventSource,
    private val playlistItemResolver: PlaylistRepository,
    private val exoPlayerWrapper: ExoPlayerController,

    ) : CastController,
    CastEventSource by castEventObserver {
    /**
     * Set through setDeviceId and setSessionId respectively. loadCastMedia sends null as an empty
     * string in the metadata.
     */
    private var preferredAudioTrack: String? = null
    private var preferredTextLanguage: String? = null
    /**
     * Updated from the interactor's event stream, and loadMediaIfNeeded refuses to load while it
     * is loading or idle.
     */
    private var lastCastEvent: CastEvent? = null
    /**
     * Content id now loading on the receiver, cleared once playback starts, so that a buffering
     * event for the same item does not load it again.
     */
    private var loadedMediaId: String? = null
    /**
     * Replays the latest playlist item to each buffering-event subscription.
     */
    private val mediaItemSubject: BehaviorSubject<MediaItem> = BehaviorSubject.create()
    private var positionMs: Long = 0
    /**
     * Captured for each playlist item so that shouldCastItem can tell whether the previous item
     * played while casting.
     */
    private var wasCastingWhenPreviousItemPlayed = false

    private val disposables = CompositeDisposable()

    override fun setMediaData(castMediaMarker: CastMediaMarker?) {

        playlistItemResolver.observeCurrentVideo()
            .subscribe {
                initializeCast(castMediaMarker, it)
            }
            .addTo(disposables)


        // switchMap emits the latest item again on every buffering event, so loads are driven by
        // buffering events and not by playlist changes alone.
        castEventObserver.observeBufferingEvents()
            .switchMap(this::mediaItemStream)
            .filter(this::shouldCastItem)
            .subscribe(this::loadMediaIfNeeded)
            .addTo(disposables)

        castEventObserver.observePosition()
            .subscribe { updatePosition(it) }
            .addTo(disposables)

        castInteractor.getEventStream()
            .subscribe { updateCastState(it) }
            .addTo(disposables)

        castEventObserver.start()
    }

    private fun initializeCast(castMediaMarker: CastMediaMarker?, mediaItem: MediaItem) {
        wasCastingWhenPreviousItemPlayed = isCasting
        Logger.logMessage("initializeCast wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")
        mediaItemSubject.onNext(mediaItem)
        // A null marker skips the direct load, but the item still reaches the subject.
        castMediaMarker?.let(castInteractor::loadContent)
    }

    override fun disconnect2() {
        castEventObserver.stop()
        disposables.clear()
    }

    override fun setSessionId(sessionId: String?) {
        preferredTextLanguage = sessionId
    }

    override fun getCastPosition() = positionMs


    override fun attachMiniController(activity: FragmentActivity) {
        castInteractor.showDialog(activity)
    }

    private fun mediaItemStream(event: CastEventSource.Event) = mediaItemSubject

    private fun shouldCastItem(mediaItem: MediaItem): Boolean {
        Logger.logMessage("playbackType for ${mediaItem.mediaId} is ${mediaItem.metadata?.getPlaybackType()} wasCastingWhenPreviousItemPlayed: $wasCastingWhenPreviousItemPlayed")
        return if (wasCastingWhenPreviousItemPlayed){
            // For example, when the previous item was cast, an item with playback type CONTINUOUS
            // or END_CARD is not loaded automatically. Any other type passes, and so does any item
            // when the previous one was not cast.
            !(mediaItem.metadata?.getPlaybackType() == NextItemReason.CONTINUOUS
                    || mediaItem.metadata?.getPlaybackType() == NextItemReason.END_CARD)
        }
        else true
    }

    private fun loadMediaIfNeeded(mediaItem: MediaItem) {
        // All three checks must hold: not loading, not idle, and an id different from the one
        // loading. A null lastCastEvent passes the first two checks.
        if (lastCastEvent !is CastEvent.CastPlaybackLoading && lastCastEvent !is CastEvent.Idle && loadedMediaId != mediaItem.mediaId) {
            Logger.logMessage("Loading media ${mediaItem.mediaId}, state: $lastCastEvent")
            loadCastMedia(mediaItem)
        }
    }

    private fun updatePosition(event: CastEventSource.Event.Position) {
        positionMs = event.positionMs
    }

    private fun updateCastState(event: CastEvent) {
        lastCastEvent = event
        when (event) {
            is CastEvent.CastPlaybackLoading -> loadedMediaId = event.contentId
            is CastEvent.CastPlaybackPlaying -> loadedMediaId = null
            else -> {}
        }
    }

    fun loadCastMedia(mediaItem: MediaItem) {
        if (!castInteractor.isConnected()) return
        // Skips the load when the receiver title already equals the media id. The stored
        // preferences go out as metadata before the load itself.
        if (castInteractor.getTitle() != mediaItem.mediaId) {
            castInteractor.updateMetadata(mapOf("preferredTextLanguage" to (preferredTextLanguage ?: ""), "preferredAudioTrack" to (preferredAudioTrack ?: "")))
            // The mapper falls back to the item's start position when this content position is not
            // positive.
            castInteractor.load(CastMappers.mediaItemMapper(mediaItem, exoPlayerWrapper.getContentPosition(true)))
        }
    }

    override fun isCasting(): Boolean = castInteractor.isConnected()

    override fun getDeviceList(): Observable<List<CastTrack>> = castInteractor.getCaptionTracks()


    fun getPreferredAudioTrack(): String? {
        return preferredAudioTrack
    }

    override fun connect() {
        castInteractor.play()
    }

    override fun setDeviceId(audioTrack: String?) {
        preferredAudioTrack = audioTrack
    }

    override fun seekTo2(positionMs: Long) {
        castInteractor.seekTo(positionMs)
    }

    fun getPreferredTextLanguage(): String? {
        return preferredTextLanguage
    }

    override fun startCasting() {
        castInteractor.pause()
    }

    override fun isConnected(): Boolean = castInteractor.isConnected()

    override fun getCurrentDevice(): Observable<CastTrack> = castInteractor.getCurrentAudio()

    override fun getSelectedDevice(): Observable<CastTrack> = castInteractor.getCurrentCaption()

    override fun attachRouteButton(customCastButton: MediaRouteButton) {
        castInteractor.attachButton(customCastButton)
    }

    override fun setMuted(languageCode: String, negation: Boolean) {
        castInteractor.selectAudio(languageCode, negation)
    }

    override fun sendMessage(sessionLanguageCode: String?, hasAccessibilityFeatures: Boolean) {
        castInteractor.selectCaptions(sessionLanguageCode, hasAccessibilityFeatures)
    }

    override fun getDeviceListFlow(): Observable<List<CastTrack>> = castInteractor.getAudioTracks()
}
