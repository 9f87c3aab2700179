/*
 * Holds one playback session built around an ExoPlayer taken from the Koin "playerSession" scope,
 * and wires it to a player view, a media session, event bridges and the Cast interactor. loadItem
 * is the main path: it tears down any previous player through resume(), stores the item, then
 * initializePlayer creates a player, attaches listeners and, when Cast is not connected, applies
 * saved state and prepares the source, which ends with a seek to the item's start position.
 * Positions are reported in content time through the PlaybackTimeConverter, and Cast-reported
 * values take their place while a Cast session is connected. Lifecycle subjects toggle suspension,
 * background and mute state, and a release event clears every Rx subscription the controller
 * holds. Saved instance state is routed through ExoPlaybackState.
 */
package com.veltavo.exoplayer

import android.content.Context
import android.os.Parcelable
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.audio.AudioFocusHandler
import com.veltavo.debugoverlay.DebugOverlayManager
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.manifest.metadata.ExoManifestWrapper
import com.veltavo.manifest.metadata.MetadataHandlerFactory
import com.veltavo.manifest.metadata.MetadataProviderFactory
import com.veltavo.manifest.timeline.TimelineParser
import com.veltavo.mediasession.MediaSessionConnector2
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerConfig
import com.veltavo.presenter.PlayerEvent
import com.veltavo.utils.lifecycle.AppLifecycle
import com.veltavo.utils.log.Logger
import com.veltavo.utils.playback.PlaybackListener
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.PlayerControls
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.StartPosition
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.core.VideoSize2
import com.veltavo.videoplayer.common.mediasession.MediaSessionAction
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * State holder for the player.
 *
 * Stores all the objects needed for running a playback session:
 *  - ExoPlayer,
 *  - DiscoveryMediaPlayerView,
 *  - MediaSession,
 *  - PlaybackTimeConverter.
 *
 * It attaches the player view, reacts to errors of the player and executes seek requests.
 * It saves and restores the playback state through the instance state.
 */
class ExoPlayerController(
    private val exoPlayerEventHandler: PlayerEventBridge,
    private val seekMediator: SeekMediator,
    private val exoPlayerLifecycleObserver: ExoPlayerLifecycleObserver,
    private val exoPlayerInstanceState: ExoPlaybackState,
    private val castInteractor: CastInteractor,
    private val playerTimeConversionUtil: PlaybackTimeConverter,
    private val playbackStoppedUseCase: PlaybackListener,
    private val mediaSession: MediaSessionConnector2,
    private val config: AlexaConfig,
    private val debugTextViewHelperProvider: DebugOverlayManager,
    context: Context,
    override val koinInstance: Koin = KoinManager.getOrStartKoin(context)
) : KoinProvider, PlayerControls {


    /**
     * Set through setConfig. While it is null, updateMediaItemPosition does nothing and
     * updateMediaItem never carries the previous start position over.
     */
    private var playerViewConfig: PlayerConfig? = null
    /**
     * Sum of ad break durations from the last CastPlaybackPlaying event. It is added to every
     * later Cast duration report.
     */
    private var adDuration: Long = 0
    /**
     * Cast-reported duration plus adDuration. getCastAwareDuration returns it only while Cast is
     * connected.
     */
    private var castDuration: Long = 0
    /**
     * Stays zero until getLivePosition captures it on an adjusted call. Nothing in this class sets
     * it back to zero, including resume().
     */
    private var castStartOffset: Long = 0
    /**
     * Null until muteVolume runs, so calling restoreVolume before any mute leaves the volume as it
     * is.
     */
    private var volumeBeforeMute: Float? = null

    // region keep live position on window change
    private var currentWindowUid: Any? = null
    /**
     * Live position accumulated over earlier windows, added to the position inside the current
     * window. resume() clears all three of these fields.
     */
    private var windowOffset = 0L
    /**
     * Last unadjusted value computed by getLivePosition. It is kept so that a window change can
     * fold it into windowOffset.
     */
    private var livePosition = 0L
    // endregion

    private var exoPlayer: ExoPlayer? = null

    /**
     * Reflects whether the player is suspended after going to background; no item is loaded while suspended.
     */
    private var isSuspended = false

    /**
     * Reflects whether the player went to background and was not released since.
     */
    private var isBackgrounded = false

    /**
     * Stored by setPlayerView and given the new player on each initializePlayer call.
     */
    private var playerView: DiscoveryMediaPlayerView? = null

    /**
     * Long.MIN_VALUE means there is no usable Cast position, so getContentPosition falls back to
     * the converted ExoPlayer position.
     */
    private var castPlaybackPosition: Long = Long.MIN_VALUE

    /**
     * Read from the event bridge on every access, not cached here.
     */
    val currentState: PlayerEvent2
        get() = exoPlayerEventHandler.getState()

    /**
     * Built from the player event stream during construction. setExoPlayer keeps its player
     * reference in step with exoPlayer, and setMediaItem does the same for its content model.
     */
    private val mediaItemTracker: PlaybackPositionTracker = PlaybackPositionTracker(getPlayerEventObservable(), Calendar.getInstance())
    /**
     * Holds the latest metadata. pushMetadata and initializePlayer write to it.
     */
    private val metadataSubject = BehaviorStore<MediaItem2.Metadata2>()
    private val metadataObservable: Observable<MediaItem2.Metadata2> = metadataSubject.observable

    /**
     * Added to and removed from each player as a listener. getVideoSizeChanges reads its stream.
     */
    val eventRelay: VideoSizeListener = VideoSizeListener()

    /**
     * Injected lazily, so Koin resolves these on first use rather than during construction.
     */
    private val playerListener: Lazy<ExoPlayerAdapter> = inject<ExoPlayerAdapter>()
    private val lifecycleHelper: Lazy<AppLifecycle> = inject<AppLifecycle>()
    private val audioHelper: Lazy<AudioFocusHandler> = inject<AudioFocusHandler>()

    private val logTag = ExoPlayerController::class.java.simpleName

    /**
     * Uses the same "playerSession" scope id as the ExoPlayer lookup in initializePlayer, so these
     * objects share that scope instance.
     */
    private val metadataManager: Lazy<MetadataHandlerFactory> = getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
    ).inject()

    private val manifestMetadata: Lazy<MetadataProviderFactory> = getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
    ).inject()

    private val timelineHelper: Lazy<TimelineParser> = getKoin().getOrCreateScope(
            "playerSession",
            PlayerDiQualifiers.playerScopeQualifier
    ).inject()

    private val seekRequests: Observable<SeekRequest> = seekMediator.seekRequests.observable
    private val mediaSessionActions: Observable<MediaSessionAction> = mediaSession.events

    /**
     * Changed only through setMediaItem, which also updates the position tracker.
     */
    private var currentMediaItem: MediaItem2 = MediaItem2()

    /**
     * Passed to the player in configureAudioFocus, which decides whether the player also manages
     * audio focus.
     */
    private val audioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .build()

    /**
     * Holds the subscriptions from init and from subscribeToLifecycle. A release event clears them
     * all.
     */
    private val disposables = CompositeDisposable()

    /**
     * These subscriptions are made at construction, before any player exists, and react to later
     * stream events.
     */
    init {
        disposables.apply {
            add(mediaItemTracker.subscribeToFirstReady())
            add(castInteractor.eventStream.subscribe { onCastEvent(it) })
            // Unhandled VideoError states, observed on the main thread, report playback as
            // stopped. Handled errors and all other states are filtered out.
            add(exoPlayerEventHandler.playerStateStream
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { newState -> newState is PlayerEvent2.VideoError && !newState.isHandled }
                    .subscribe { playbackStoppedUseCase.onPlaybackStopped() })
            // Each timeline change re-reads manifest metadata from the current player.
            add(exoPlayerEventHandler.timelineStream.subscribe { updateManifestMetadata() })
        }
    }

    fun getMediaSessionActions(): Observable<MediaSessionAction> = mediaSessionActions

    /**
     * Content position plus the seek interval times the multiplier, capped by the converted
     * cast-aware value. For example, at 30000 ms with a 10 s interval and multiplier 2, the result
     * is min(50000, cap). playerViewAttributes must be non-null.
     */
    fun getSeekForwardPosition(multiplier: Int = 1): Long =
            min(getContentPosition() + ((config.playerViewAttributes!!.seekIntervalSeconds * 1000L) * multiplier), playerTimeConversionUtil.convertPosition(getCastAwareDuration()))

    fun getMetadataObservable(): Observable<MediaItem2.Metadata2> = metadataObservable
    fun getFinishedObservable(): EventSubject<PlayerEvent> = exoPlayerLifecycleObserver.releaseSubject
    /**
     * Seeks to the tracker's currentPositionMs value, not to zero.
     */
    fun seekToTimelineStart() = seekTo(mediaItemTracker.currentPositionMs)
    fun getStartedObservable(): EventSubject<PlayerEvent> = exoPlayerLifecycleObserver.startSubject

    fun restoreVolume() {
        volumeBeforeMute?.let { volume -> exoPlayer?.volume = volume }
    }

    fun getManifestMetadata(): MetadataProviderFactory = manifestMetadata.value

    /**
     * Positions reported while Cast is disconnected are dropped.
     */
    fun setCastPlaybackPosition(position: Long) {
        if (castInteractor.isConnected()) {
            castPlaybackPosition = position
        }
    }

    /**
     * Once subscribeToLifecycle has run, events on this subject also release the player and
     * suspend item loading.
     */
    fun getPausedObservable(): EventSubject<PlayerEvent> = exoPlayerLifecycleObserver.playbackAttemptSubject

    /**
     * Stores the current content position as the start position of the current media item
     */
    fun updateMediaItemPosition() {
        // Runs only when the config sets resumeFromLivePosition. keepProgramTime forces the
        // converted player position even while casting. If the item has no metadata, the stored
        // item ends up with null metadata.
        playerViewConfig?.let {
            if (it.resumeFromLivePosition) {
                val metadata = currentMediaItem.metadata?.copy(
                    startPosition = StartPosition.Position(getContentPosition(keepProgramTime = true))
                )
                setMediaItem(currentMediaItem.copy(metadata = metadata))
            }
        }
    }

    /**
     * 0 when there is no player.
     */
    val bufferedPosition: Long get() = exoPlayer?.bufferedPosition ?: 0L

    /**
     * The same metadata goes to both the metadata stream and the media session.
     */
    fun pushMetadata(newMetadata: MediaItem2.Metadata2) {
        metadataSubject.value = newMetadata
        mediaSession.updateMetadata(newMetadata)
    }

    /**
     * While Cast is connected this returns the Cast duration, which includes ads. Otherwise it
     * returns the tracker's currentPositionMs.
     */
    fun getCastAwareDuration(): Long = when {
        castInteractor.isConnected() -> castDuration
        else -> mediaItemTracker.currentPositionMs
    }

    fun getCurrentPlayerPosition(): Long = exoPlayer?.currentPosition ?: 0L

    /**
     * Position in content time: the last reported Cast position while casting,
     * otherwise the converted ExoPlayer position
     */
    fun getContentPosition(keepProgramTime: Boolean = false): Long {
        // The Cast value wins only if Cast is connected, program time is not requested, and a Cast
        // position other than Long.MIN_VALUE has been recorded.
        return if (castInteractor.isConnected() && !keepProgramTime && castPlaybackPosition != Long.MIN_VALUE) {
            Logger.instance.logWarning("getPlayerPositionInContentTimeMs castPlaybackPosition: $castPlaybackPosition")
            castPlaybackPosition
        } else {
            // Without a player, the converter is given 0.
            val time = playerTimeConversionUtil.convertPosition(exoPlayer?.currentPosition ?: 0L)
            Logger.instance.logWarning("getPlayerPositionInContentTimeMs exoPlayer position in content time: $time in stream time: ${exoPlayer?.currentPosition}")
            time
        }
    }

    /**
     * Null when there is no player or when no provider exists for the item's media type. Period
     * metadata comes from the current manifest at the current period index.
     */
    val manifestStartTime: Long?
        get() = exoPlayer?.let {
            getManifestMetadata().createProvider(currentMediaItem.mediaType)
                ?.getDuration(it.currentManifest?.let(::ExoManifestWrapper)?.getPeriodMetadata(it.currentPeriodIndex))
        }

    fun getSeekRequests(): Observable<SeekRequest> = seekRequests

    fun getPlayerEventObservable(): Observable<PlayerEvent2> = exoPlayerEventHandler.playerStateStream

    fun getTrackSelection(): Observable<TrackSelectionArray> = exoPlayerEventHandler.trackSelectionsStream

    fun getMetadataManager(): MetadataHandlerFactory = metadataManager.value

    fun getTrackGroups(): Observable<TrackGroupArray> = exoPlayerEventHandler.trackGroupsStream

    fun getVideoSizeChanges(): Observable<VideoSize2> = eventRelay.getVideoSizes()

    fun getVolumeChanges(): Observable<Float> = getPlayerListener().getVolumeChanges()

    /**
     * Only position updates and playing events change state here. Every other Cast event is
     * ignored.
     */
    fun onCastEvent(castEvent: CastEvent) {
        when (castEvent) {
            is CastEvent.CastPlaybackPositionUpdated -> {
                Logger.instance.logWarning("CastPlaybackPositionUpdated pos: ${castEvent.positionMs} duration: ${castEvent.durationMs} total ad duration: $adDuration")
                // For example, a reported duration of 600000 ms with 60000 ms of ads gives a
                // castDuration of 660000.
                castDuration = castEvent.durationMs + adDuration
                // A position of zero or below is stored as Long.MIN_VALUE, so getContentPosition
                // then uses the player position.
                castPlaybackPosition = if (castEvent.positionMs > 0) castEvent.positionMs else Long.MIN_VALUE
            }
            is CastEvent.CastPlaybackPlaying -> adDuration = castEvent.adBreaks.map { it.durationMs }.sum()
            else -> { /** NO-OP */
            }
        }
    }

    /**
     * Creates a new player instance, attaches the listeners and prepares the current media item.
     */
    fun initializePlayer() {
        // setExoPlayer hands the scoped player to the position tracker as well as storing it.
        setExoPlayer(getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get<ExoPlayer>())

        getPlayerView()?.player = exoPlayer
        configureAudioFocus()
        exoPlayer?.addListener(exoPlayerEventHandler)
        exoPlayer?.addAnalyticsListener(exoPlayerEventHandler)
        exoPlayer?.addListener(eventRelay)
        // Volume observing starts before the listener is added. resume() undoes both, through
        // release and removeListener.
        getPlayerListener().startVolumeObserving()
        exoPlayer?.addListener(getPlayerListener())

        // The flag is cleared on the existing metadata before it is republished, so subscribers
        // receive it with the playlist change flag false.
        currentMediaItem.metadata?.let { metadata ->
            metadata.setPlaylistItemChange(false)
            metadataSubject.value = metadata
        }

        exoPlayer?.let {
            debugTextViewHelperProvider.attach(it, getPlayerView())
        }

        // While Cast is connected, no saved state is applied and no source is prepared.
        if (!castInteractor.isConnected()) {
            // Saved state is applied together with the item's start position in milliseconds,
            // which may be null.
            exoPlayerInstanceState.applyState(exoPlayer, currentMediaItem.metadata?.startPosition?.toMillis())
            prepareMediaSource()
        }
    }

    fun isPlayingNow(): Boolean = (exoPlayer?.isPlaying ?: false)

    fun isLiveContent(): Boolean = currentMediaItem.metadata?.videoStreamType is PlayerState.Failed

    /**
     * Saves the current volume so restoreVolume can put it back. Without a player, null is saved
     * and the volume is left alone.
     */
    fun muteVolume() {
        volumeBeforeMute = exoPlayer?.volume
        exoPlayer?.volume = 0f
    }

    /**
     * Returns the result of addAll. A start event lifts suspension. A playback-attempt event
     * stores the position, releases the player and suspends loading.
     */
    fun subscribeToLifecycle(): Boolean =
            disposables.addAll(
                    exoPlayerLifecycleObserver.startSubject.observable.subscribe { isSuspended = false },
                    exoPlayerLifecycleObserver.playbackAttemptSubject.observable.subscribe {
                        // The position must be stored before resume() releases the player; after
                        // release the read would fall back to a position of 0.
                        updateMediaItemPosition()
                        resume()
                        // While suspended, loadItem returns immediately until a start event clears
                        // the flag.
                        isSuspended = true
                        isBackgrounded = true
                    },

                    exoPlayerLifecycleObserver.releaseSubject.observable.subscribe {
                        isBackgrounded = false
                        // Clears every subscription, including those made in init, so Cast events
                        // and error reporting also stop.
                        disposables.clear()
                    },
                    exoPlayerLifecycleObserver.pauseSubject.observable.subscribe {
                        // Muting on pause and restoring on resume happen only when the config
                        // enables it.
                        if (config.shouldMuteOnSimultaneousPlaybackOnResume) {
                            muteVolume()
                        }
                    },
                    exoPlayerLifecycleObserver.resumeSubject.observable.subscribe {
                        if (config.shouldMuteOnSimultaneousPlaybackOnResume) {
                            restoreVolume()
                        }
                    }
            )

    /**
     * The handler is chosen by the current item's media type. Nothing happens without a player, a
     * manifest, metadata or a handler.
     */
    fun updateManifestMetadata() {
        exoPlayer?.run {
            currentManifest?.let(::ExoManifestWrapper)?.getMetadata()?.let {
                getMetadataManager().createHandler(this@ExoPlayerController.currentMediaItem.mediaType)?.handleEvent(it)
            }
        }
    }

    fun prepareMediaSource() {
        // Items without a content URL are not prepared at all.
        if (currentMediaItem.contentUrl != null) {
            // The MediaSource is resolved from Koin, with the current item passed as a parameter.
            val source: MediaSource = get {
                parametersOf(currentMediaItem)
            }

            // The bridge and the session start before the source is set and prepared. The
            // start-position seek comes last, so it acts on the prepared source.
            exoPlayerEventHandler.startPlayback()
            mediaSession.startSession(exoPlayer, currentMediaItem, seekMediator)
            // Passing false for resetPosition keeps the position already set on the player, such
            // as one applied from saved state.
            exoPlayer?.setMediaSource(source, false)
            exoPlayer?.prepare()
            seekToStartPosition(currentMediaItem)
        }
    }

    fun prepare() {
        exoPlayer?.prepare()
    }

    /**
     * Prepares the player again, then seeks 100 ms past the current position.
     */
    fun prepareAndSeekForward() {
        exoPlayer?.run {
            prepare()
            seekTo(currentPosition + (100))
        }
    }

    /**
     * Detaches the same surface view, invalidates it and attaches it again. The view must be a
     * SurfaceView, or the cast throws.
     */
    fun clearVideoSurface() {
        exoPlayer?.run {
            getPlayerView()?.videoSurfaceView?.let {
                (it as SurfaceView).run {
                    exoPlayer?.clearVideoSurfaceView(this)
                    invalidate()
                    exoPlayer?.setVideoSurfaceView(this)
                }
            }
        }
    }

    /**
     * The lifecycle helper is assigned and the subscriptions are made before the observer is
     * registered, so the first lifecycle callbacks already find both in place.
     */
    fun attachLifecycle(lifecycle: Lifecycle) {
        exoPlayerLifecycleObserver.playerLifecycleHelper = getLifecycleHelper()
        subscribeToLifecycle()
        lifecycle.addObserver(exoPlayerLifecycleObserver)
    }

    /**
     * While the mediator is active, it takes the seek, and the end position is also recorded as
     * the Cast position, which is kept only when connected. Otherwise the player seeks directly.
     */
    fun handleSeekRequest(seekRequest: SeekRequest) {
        if (seekMediator.isMediating()) {
            seekMediator.requestSeek(seekRequest)
            setCastPlaybackPosition(seekRequest.endMs)
        } else {
            seekTo(seekRequest.endMs)
        }
    }

    fun seekTo(position: Long) {
        // The bridge learns the old and new positions before the player moves. Without a player,
        // the old position is Long.MIN_VALUE.
        exoPlayerEventHandler.seekTo(exoPlayer?.currentPosition ?: Long.MIN_VALUE, position)
        exoPlayer?.seekTo(position)
    }

    fun seekToStartPosition(currentMediaItem: MediaItem2) {
        when (val start = currentMediaItem.metadata?.startPosition) {
            is StartPosition.Position -> {
                // A start position of zero or below causes no seek.
                if (start.startPositionMs > 0) {
                    Logger.instance.logMessage("seekToStartPosition: ${start.startPositionMs}")
                    // Routed through handleSeekRequest, so a mediated session seeks through the
                    // mediator instead of the player.
                    handleSeekRequest(SeekRequest(0L, start.startPositionMs, ControlSource.PLAYER))
                }
            }
            is StartPosition.Beginning -> Logger.instance.logMessage("seekToStartPosition: live edge")
            is StartPosition.Live, null -> {
                Logger.instance.logMessage("seekToStartPosition: start over")
                // A Live or missing start position seeks to 1 ms. Beginning only logs and leaves
                // the position unchanged.
                seekTo(1)
            }
        }
    }

    /**
     * Tears down the whole player through resume(), then builds a fresh one for the current item.
     */
    override fun pause() {
        resume()
        initializePlayer()
    }

    /**
     * Releases the player, clears live tracking and records playback as paused.
     */
    override fun resume() {
        // reset live position tracking
        currentWindowUid = null
        windowOffset = 0L
        livePosition = 0L

        mediaSession.release()

        // reset previous observers
        exoPlayer?.removeListener(exoPlayerEventHandler)
        exoPlayer?.removeListener(eventRelay)
        getPlayerListener().release()
        exoPlayer?.removeListener(getPlayerListener())
        // State is captured after the listeners are removed but before release, while the player
        // can still be read.
        exoPlayerInstanceState.captureState(exoPlayer)

        exoPlayer?.release()
        // Also clears the tracker's player reference.
        setExoPlayer(null)
        playbackStoppedUseCase.onPlaybackPaused()
        debugTextViewHelperProvider.release()
    }

    override fun loadItem(mediaItem: MediaItem2, playWhenReady: Boolean) {
        // A suspended controller ignores the item completely; it is not stored.
        if (isSuspended) return

        // The previous player is released before the DI check, so a stopped DI leaves the
        // controller with no player.
        resume()

        if (KoinManager.isStopped()) {
            Logger.instance.logTaggedVerbose(logTag, "DI has been released unexpectedly, will NOT play the content.")
            return
        }

        // A playlist change discards saved state, so initializePlayer does not apply state
        // captured from the previous item.
        if (mediaItem.metadata?.isPlaylistItemChange() == true) {
            exoPlayerInstanceState.resetState()
        }

        updateMediaItem(mediaItem)
        initializePlayer()
        // This must follow initializePlayer; before a player exists, setPlayWhenReady has no
        // effect.
        setPlayWhenReady(playWhenReady)
    }

    fun getAudioHelper(): AudioFocusHandler = audioHelper.value

    fun setPlayerView(view: DiscoveryMediaPlayerView?) {
        // The event bridge receives controller visibility changes, and getIsPlayingObservable
        // exposes its stream.
        view?.setControllerVisibilityListener(exoPlayerEventHandler)
        playerView = view
    }

    fun getPlayerView(): DiscoveryMediaPlayerView? = playerView

    fun getIsPlayingObservable(): Observable<Boolean> = exoPlayerEventHandler.controlsVisibilityStream

    /**
     * The tracker receives the same value, null included.
     */
    fun setExoPlayer(player: ExoPlayer?) {
        mediaItemTracker.player = player
        exoPlayer = player
    }

    /**
     * Position within the current timeline, 0 when there is no timeline
     * */
    fun getCurrentDuration(): Long {
        // The result is the position within the current period as resolved by the timeline parser.
        // It is 0 when there is no player or the timeline is empty.
        var duration = 0L
        exoPlayer?.let { playerInstance ->
            if (!playerInstance.currentTimeline.isEmpty) {
                val timelineResult = getTimelineHelper().resolvePeriodPosition(
                    currentTimeline = playerInstance.currentTimeline,
                    periodIndex = playerInstance.currentPeriodIndex,
                    windowIndex = playerInstance.currentWindowIndex,
                    positionMs = playerInstance.currentPosition
                )
                duration = timelineResult.positionInPeriodMs
            }
        }
        return duration
    }

    fun getPlayerListener(): ExoPlayerAdapter = playerListener.value

    fun setConfig(config: PlayerConfig) {
        playerViewConfig = config
    }

    fun getTimelineHelper(): TimelineParser = timelineHelper.value

    /**
     * Set PlaybackStore active or non active
     */
    fun setInstanceActive(active: Boolean) {
        // Sets the restoring flag on the stored playback state.
        exoPlayerInstanceState.restoring = active
    }

    fun getRefreshEvents(): EventSubject<PlayerEvent> = exoPlayerLifecycleObserver.refreshSubject

    fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    fun setMediaItem(newMediaItem: MediaItem2) {
        mediaItemTracker.contentModel = newMediaItem
        currentMediaItem = newMediaItem
    }

    /**
     * Keeps the start position of the current item when the same item is loaded again
     * and resuming from the last position is enabled.
     */
    fun updateMediaItem(newMediaItem: MediaItem2) {
        // The previous start position carries over only when the config enables it, both items
        // share a mediaId, a previous start exists and the new item has metadata. For example,
        // reloading the same id after 120000 ms was stored keeps 120000 ms instead of the new
        // item's start.
        if (playerViewConfig?.resumeFromLivePosition == true) {
            Logger.instance.logMessage("isBackgrounded: $isBackgrounded, last position from current media item: ${currentMediaItem.metadata?.startPosition?.toMillis()} new position from the new media item: ${newMediaItem.metadata?.startPosition?.toMillis()}")
            val lastStartPosition = currentMediaItem.metadata?.startPosition
            val newMetadata = newMediaItem.metadata
            if (lastStartPosition != null && newMetadata != null && currentMediaItem.mediaId == newMediaItem.mediaId) {
                setMediaItem(newMediaItem.copy(metadata = newMetadata.copy(startPosition = lastStartPosition)))
            } else {
                setMediaItem(newMediaItem)
            }
        } else {
            setMediaItem(newMediaItem)
        }
    }

    /**
     * Media items are cleared only when resetPosition is true. Playback is reported as stopped
     * either way.
     */
    override fun stop(resetPosition: Boolean) {
        exoPlayer?.stop()
        if (resetPosition) exoPlayer?.clearMediaItems()
        playbackStoppedUseCase.onPlaybackStopped()
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer?.playWhenReady = playWhenReady
    }

    fun getLifecycleHelper(): AppLifecycle = lifecycleHelper.value

    /**
     * Custom audio focus handling is used for live content when enabled in the config,
     * otherwise ExoPlayer handles the audio focus
     */
    fun configureAudioFocus() {
        // Custom handling applies only when both conditions hold. The player then gets
        // handleAudioFocus false, and the helper requests focus instead. Otherwise the player
        // manages focus itself.
        val useCustomAudioFocusHandling = isLiveContent() && config.shouldHandleCastOffIssue
        Logger.instance.logMessage("Audio focus, useCustomAudioFocusHandling $useCustomAudioFocusHandling")
        // Set Exo player audio handling only for VOD
        exoPlayer?.setAudioAttributes(audioAttributes, !useCustomAudioFocusHandling)

        // Request audio focus handling manually for LIVE
        if (useCustomAudioFocusHandling) {
            getAudioHelper().requestAudioFocus()
        }
    }

    /**
     * Manifest start time plus the position in the current timeline, null if the manifest has no start time
     */
    fun getAbsolutePosition() = manifestStartTime?.let { it + getCurrentDuration() }

    /**
     * Accumulates the position across windows. For example, if window A reaches 50000 and the next
     * window reports 2000, windowOffset becomes 50000 and the result is 52000. With no player or
     * an empty timeline, the last value is returned.
     */
    fun getLivePosition(
        shouldAdjustLiveContentPositionAfterCasting: Boolean = false
    ): Long {
        exoPlayer?.let { playerInstance ->
            if (!playerInstance.currentTimeline.isEmpty) {
                val timelineResult = getTimelineHelper().resolvePeriodPosition(
                        currentTimeline = playerInstance.currentTimeline,
                        periodIndex = playerInstance.currentPeriodIndex,
                        windowIndex = playerInstance.currentWindowIndex,
                        positionMs = playerInstance.currentPosition
                )
                // on a new window the position reached so far becomes the offset
                if (currentWindowUid == null) {
                    currentWindowUid = timelineResult.periodUid
                }
                if (currentWindowUid != timelineResult.periodUid) {
                    windowOffset = livePosition
                    currentWindowUid = timelineResult.periodUid
                }
                livePosition = windowOffset + timelineResult.positionInPeriodMs
            }
        }
        // The Cast adjustment changes only the returned copy, never livePosition.
        var position = livePosition
        if (shouldAdjustLiveContentPositionAfterCasting) {
            // The cast offset is captured once, on the first call where the live position exceeds
            // 1000 ms, and is then subtracted on every call that asks for the adjustment. For
            // example, a first value of 5000 sets the offset to 5000 and returns 0, and a later
            // 8000 returns 3000. Only the returned value is reduced; livePosition keeps the
            // unadjusted position, so repeated calls do not subtract the offset again.
            if (castStartOffset == 0L && livePosition > 1000) {
                castStartOffset = livePosition
            }
            position -= castStartOffset
        }
        Logger.instance.logWarning("Live position: $position")
        return position
    }

    /**
     * Content position minus the interval times the direction, floored at 0. For example, at 8000
     * ms with a 10 s interval, the result is 0. playerViewAttributes must be non-null.
     */
    fun getSeekBackPosition(direction: Int = 1): Long = max(
            getContentPosition() - ((config.playerViewAttributes!!.seekIntervalSeconds * 1000L) * direction),
            0L
    )

    /**
     * Both calls pass the parcelable to ExoPlaybackState and return its result unchanged.
     */
    fun saveInstanceState(parcelable: Parcelable?): Parcelable? = exoPlayerInstanceState.saveState(parcelable)
    fun restoreInstanceState(parcelable: Parcelable?): Parcelable? = exoPlayerInstanceState.restoreState(parcelable)

}
