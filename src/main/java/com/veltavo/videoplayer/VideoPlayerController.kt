/*
 * Acts as the single facade a player screen talks to. It forwards playback commands to the
 * ExoPlayer controller or to its PlayerApi wrapper, and exposes player, caption, audio,
 * skip-section, ad and overlay streams as read-only Observables. It also implements several
 * interfaces by delegating them to constructor collaborators. Other code pushes into the public
 * subject fields, and matching private observables re-expose them; two derived streams combine the
 * play-next overlay subject with presenter events. Collaborators from the Koin "playerSession"
 * scope are injected lazily, and observeLifecycle binds the wrapper, managers, cast handlers and
 * debug tracker to the host lifecycle.
 */
package com.veltavo.videoplayer

import com.veltavo.di.PlayerDiQualifiers

import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.audio.AudioTracksController
import com.veltavo.captions.CaptionTrackSelector
import com.veltavo.cast.CastController
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.ads.CastAdsHandler
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.overlay.OverlayEvent
import com.veltavo.partners.PartnerView
import com.veltavo.player.cast.state.CastState
import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.PlayerConfig
import com.veltavo.playlist.PlaylistManager
import com.veltavo.playlist.PlaylistRepository
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.presenter.PlayerEvent
import com.veltavo.presenter.PlayerPresenter
import com.veltavo.skipsection.Section as SkipSection
import com.veltavo.tracks.MediaTrack2
import com.veltavo.tracks.selection.TrackSelectionPresenter2
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.ads.AdProgressSource
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerEvent as PlayerCoreEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.core.ControlSource as SeekInitiator
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.core.ToggleState
import com.veltavo.videoplayer.common.core.TrackChange
import com.veltavo.videoplayer.common.core.VideoSize2
import com.veltavo.videoplayer.ExoPlayerController as PlayerApi
import com.veltavo.videoplayer.common.events.AnalyticsEvent
import com.veltavo.videoplayer.common.events.BooleanEvent
import com.veltavo.videoplayer.common.mediasession.MediaSessionAction
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.providers.ProviderResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import org.koin.core.Koin
import org.koin.core.qualifier.TypeQualifier

/**
 * Interfaces listed with by are implemented by forwarding to the named constructor argument,
 * except for members this class overrides itself, which take precedence over the delegate. Default
 * arguments are evaluated left to right, so playlist and discoveryPlayerApi are built around the
 * same exoPlayerWrapper passed earlier. discoveryPlayerApi also receives playerTimeConversionUtil,
 * which is not kept as a field.
 */
class VideoPlayerController(
    exoPlayerEventHandler: PlayerEventBridge,
    private val playlistItemResolverContract: PlaylistRepository,
    private val exoPlayerWrapper: ExoPlayerController,
    private val trackSelectionViewHandler: TrackSelectionPresenter2,
    private val partnerLogoLoader: PartnerView,
    private val castManager: CastController,
    private val videoAboutToEndManager: VideoAboutToEndManager,
    private val skipSectionManager: SkipSectionManager,
    playerTimeConversionUtil: PlaybackTimeConverter,
    override val koinInstance: Koin = KoinManager.getKoin(),
    private val discoveryPlayerPresenter: PlayerPresenter,
    private val debugInformationTrackerProvider: DebugInformationTrackerProvider,
    audioTrackManager: AudioTracksController,
    captionTrackManager: CaptionTrackSelector,
    val playlist: PlaylistManager = PlaylistManager(exoPlayerWrapper),
    val discoveryPlayerApi: PlayerApi =
        PlayerApi(exoPlayerWrapper, playerTimeConversionUtil),
) : KoinProvider,
    PlayerObservables,
    AdProgressSource,
    CastController by castManager,
    PlayerPresenter by discoveryPlayerPresenter,
    PlaybackControl,
    PlayerControls,
    Playlist by playlist,
    TrackSelectionPresenter2 by trackSelectionViewHandler,
    PartnerView by partnerLogoLoader,
    PlaylistRepository by playlistItemResolverContract
{

    // Returns the player state stream after shouldReportPlayerState has filtered it. It reads a
    // property declared further down, which works because a function body runs after construction
    // has finished.
    override fun getPlayerStateObservable(): Observable<PlayerEvent2> = reportedPlayerStateObservable

    val controlsShownInFull: Observable<Boolean>
        get() = isPlayingObservable

    override fun observeVisibility(): Observable<Boolean> = isPlayingObservable

    // Emits only what other code pushes into isPlayingSubject, since isPlayingBooleanObservable is
    // that subject's observable.
    override fun observeLock(): Observable<Boolean> = isPlayingBooleanObservable

    override fun observeState(): Observable<ProviderResult> = providerObservable

    val logoErrorEvent: Observable<Unit>
        get() = startEventObservable

    val playbackStatus: Observable<VideoSize2>
        get() = playbackStateObservable

    val playbackSpeed: Observable<Float>
        get() = playbackSpeedObservable

    val analyticsEvent: Observable<PlayerCoreEvent>
        get() = playerEventObservable

    val aboutToEndAdBreak: Observable<VideoSize2>
        get() = playlistItemObservable

    val aboutToEndVideo: Observable<Boolean>
        get() = aboutToEndObservable

    val startIntroEvent: Observable<SkipSection.Intro>
        get() = skipSectionStartObservable

    val endRecapEvent: Observable<SkipSection.Recap>
        get() = skipSectionEndObservable

    val playbackProgressStatus: Observable<SeekRequest>
        get() = playbackProgressObservable

    val mediaSessionActions: Observable<MediaSessionAction>
        get() = mediaSessionObservable

    // Each emission's value is cast to the concrete track type. If the manager emits a TrackChange
    // holding another type, the cast throws ClassCastException inside map, which ends this stream
    // with an error.
    val audioTrack: Observable<MediaTrack2.AudioTrack> =
        audioTrackManager.observeTrackChanges().map { unwrapAudioTrack(it) }

    val isTextEnabled: Observable<Boolean> =
        captionTrackManager.isEnabled().map { unwrapCaptionEnabled(it) }

    val textTrack: Observable<MediaTrack2.CaptionTrack> =
        captionTrackManager.observeTrackChanges().map { unwrapCaptionTrack(it) }

    // Unlike audioTrack, this keeps the whole TrackChange. The cast is unchecked, so the element
    // type is not verified at runtime.
    val audioTracks: Observable<TrackChange<MediaTrack2.AudioTrack>> =
        audioTrackManager
            .observeTrackChanges()
            .map { passThroughAudioTracks(it) }

    // Exposes the caption manager's enabled stream without mapping, so subscribers get the full
    // TrackChange rather than the bare Boolean that isTextEnabled yields.
    val isTextEnabledTrackChange: Observable<TrackChange<Boolean>> = captionTrackManager.isEnabled()

    val textTracks: Observable<TrackChange<MediaTrack2.CaptionTrack>> =
        captionTrackManager.observeTrackChanges().map { passThroughCaptionTracks(it) }
    val overlayVisibleStatus: Observable<OverlayEvent.OverlayStateEvent>
        get() = overlayTypeObservable

    val overlayDataStatus: Observable<OverlayEvent.OverlayDataChangeEvent>
        get() = overlayEventObservable

    val adData: Observable<List<AdTimeRange>>
        get() = adsObservable

    override fun getAdEventObservable(): Observable<AdEvent> = adPluginEventObservable

    val contentModel: Observable<MediaItem2>
        get() = contentModelObservable

    val playNextOverlayData: Observable<PlayNextEvent>
        get() = playNextOverlayObservable

    val currentMediaItem: Observable<MediaItem2>
        get() = currentItemObservable

    val playNextClicks: Observable<BooleanEvent>
        get() = playNextEventObservable

    val playerErrorEvent: Observable<AnalyticsEvent>
        get() = eventObservable

    val enterPIPMode: Observable<Int>
        get() = intObservable

    val exitPIPMode: Observable<Int>
        get() = intObservable2

    val isMediaPlaying: Observable<Boolean>
        get() = isPlayingBooleanObservable

    val isAutoplaying: Observable<Boolean>
        get() = booleanObservable

    val toggleState: Observable<ToggleState>
        get() = coreStateObservable

    // These subjects are public so that other components can push events in; each has a matching
    // private observable below that readers subscribe to. Their declaration order matters, because
    // later initializers read them while the object is being constructed.
    val playerStateSubject = EventSubject<VideoSize2>()
    val overlayStateSubject = BehaviorStore<OverlayEvent.OverlayStateEvent>()
    val overlaySubject = BehaviorStore<OverlayEvent.OverlayDataChangeEvent>()
    val playNextOverlaySubject = BehaviorStore<PlayNextEvent>()
    val autoplaySubject = EventSubject<Boolean>()
    val isPlayingSubject = EventSubject<Boolean>()
    val adsSubject = BehaviorStore<List<AdTimeRange>>()
    val castStateSubject = BehaviorStore<CastState>()
    val contentModelSubject = EventSubject<MediaItem2>()
    val eventSubject = EventSubject<AnalyticsEvent>()
    val intSubject = EventSubject<Int>()
    val intSubject2 = EventSubject<Int>()

    // Resolved lazily from the player session scope.
    val adPluginSubject: EventSubject<AdEvent> by getKoin()
        .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
        .inject(TypeQualifier(AdEvent::class))

    // A plain PublishSubject, so subscribers receive only ad break events emitted after they
    // subscribe. getAdProgressSubject hands out this same instance, so producers and consumers
    // share it.
    val adCallbackSubject: PublishSubject<AdBreakEvent> = PublishSubject.create<AdBreakEvent>()

    override fun getAdProgressSubject(): PublishSubject<AdBreakEvent> = adCallbackSubject

    private val coreStateSubject = BehaviorStore<ToggleState>()

    // Resolved on first access, which observeLifecycle triggers. The "playerSession" scope is
    // created at that point if it does not exist yet, and the same scope also supplies
    // adPluginSubject and castErrorHandler.
    val castAdsHandler: CastAdsHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
        .inject()

    val castErrorHandler: CastErrorHandler by getKoin()
        .getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
        .inject()

    // Built from the event bridge at construction. VideoError events whose shouldBeReported is
    // false never reach subscribers, while every other event type passes through.
    private val reportedPlayerStateObservable: Observable<PlayerEvent2> =
        exoPlayerEventHandler
            .playerStateStream
            .filter(::shouldReportPlayerState)

    private val isPlayingObservable: Observable<Boolean> = exoPlayerEventHandler.controlsVisibilityStream

    private val providerObservable: Observable<ProviderResult> = playlistItemResolverContract.observeState()

    private val startEventObservable: Observable<Unit> = discoveryPlayerPresenter.playTrigger.map { mapToUnit(it) }

    private val playbackStateObservable: Observable<VideoSize2> = exoPlayerWrapper.getVideoSizeChanges()

    // The playbackSpeed stream is taken from exoPlayerWrapper.getVolumeChanges().
    private val playbackSpeedObservable: Observable<Float> = exoPlayerWrapper.getVolumeChanges()

    private val playerEventObservable: Observable<PlayerCoreEvent> = exoPlayerEventHandler.analyticsStream

    private val playlistItemObservable: Observable<VideoSize2> = playerStateSubject.observable

    private val aboutToEndObservable: Observable<Boolean> = videoAboutToEndManager.aboutToEndStream

    private val skipSectionStartObservable: Observable<SkipSection.Intro> = skipSectionManager.introStream

    private val skipSectionEndObservable: Observable<SkipSection.Recap> = skipSectionManager.recapStream

    private val playbackProgressObservable: Observable<SeekRequest> = exoPlayerWrapper.getSeekRequests()

    private val mediaSessionObservable: Observable<MediaSessionAction> = exoPlayerWrapper.getMediaSessionActions()

    private val overlayTypeObservable: Observable<OverlayEvent.OverlayStateEvent> = overlayStateSubject.observable

    private val overlayEventObservable: Observable<OverlayEvent.OverlayDataChangeEvent> = overlaySubject.observable

    private val adsObservable: Observable<List<AdTimeRange>> = adsSubject.observable

    // Reading adPluginSubject here forces its lazy Koin injection during construction. The
    // playerSession scope must therefore be able to supply an EventSubject<AdEvent> under the
    // AdEvent type qualifier when this class is created.
    private val adPluginEventObservable: Observable<AdEvent> = adPluginSubject.observable

    private val contentModelObservable: Observable<MediaItem2> = contentModelSubject.observable

    private val playNextOverlayObservable: Observable<PlayNextEvent> = playNextOverlaySubject.observable

    // Calls createPlayNextMediaItemObservable during construction. It reads
    // playNextOverlaySubject, which is initialised only because that field is declared above this
    // line.
    private val currentItemObservable: Observable<MediaItem2> = createPlayNextMediaItemObservable()

    // Also runs during construction, reading discoveryPlayerPresenter and playNextOverlaySubject,
    // so those must already be set.
    private val playNextEventObservable: Observable<BooleanEvent> = createPlaybackCompletedObservable()

    private val eventObservable: Observable<AnalyticsEvent> = eventSubject.observable

    private val intObservable: Observable<Int> = intSubject.observable

    private val intObservable2: Observable<Int> = intSubject2.observable

    private val booleanObservable: Observable<Boolean> = autoplaySubject.observable

    private val isPlayingBooleanObservable: Observable<Boolean> = isPlayingSubject.observable

    private val coreStateObservable: Observable<ToggleState> = coreStateSubject.observable

    /**
     * Just ignore player error events that shouldn't be reported.
     */
    private fun shouldReportPlayerState(playerEvent: PlayerEvent2) =
        playerEvent !is PlayerEvent2.VideoError || playerEvent.shouldBeReported

    // Drops the event payload, so subscribers only learn that the presenter's playTrigger emitted.
    private fun mapToUnit(playerEvent: PlayerEvent.GenericEvent) = Unit

    private fun unwrapAudioTrack(trackChange: TrackChange<*>) = trackChange.value as MediaTrack2.AudioTrack

    private fun unwrapCaptionEnabled(trackChange: TrackChange<*>) = trackChange.value as Boolean

    private fun unwrapCaptionTrack(trackChange: TrackChange<*>) = trackChange.value as MediaTrack2.CaptionTrack

    @Suppress("UNCHECKED_CAST")
    private fun passThroughAudioTracks(tracksChange: TrackChange<*>) = tracksChange as TrackChange<MediaTrack2.AudioTrack>

    @Suppress("UNCHECKED_CAST")
    private fun passThroughCaptionTracks(tracksChange: TrackChange<*>) = tracksChange as TrackChange<MediaTrack2.CaptionTrack>

    // Unchecked downcast that is valid only when isPlayNextEvent has filtered the stream first, as
    // in createPlayNextMediaItemObservable. Any other PlayNextEvent would throw
    // ClassCastException.
    private fun toPlayNextMediaItem(playNextEvent: PlayNextEvent) =
        (playNextEvent as PlayNextEvent.PlayNextClicked).currentMediaItem

    private fun isPlayNextEvent(playNextEvent: PlayNextEvent) = playNextEvent is PlayNextEvent.PlayNextClicked

    // Emits the currentMediaItem of each PlayNextClicked event pushed into playNextOverlaySubject
    // and drops every other overlay event. Each call builds a new chain, so each caller gets its
    // own pipeline over the same subject.
    fun createPlayNextMediaItemObservable(): Observable<MediaItem2> =
        playNextOverlaySubject.observable
            .filter { isPlayNextEvent(it) }
            .map { toPlayNextMediaItem(it) }

    // Pairs every completion event from the presenter with the most recent up-next dismissal
    // decision. withLatestFrom emits nothing for completions that arrive before any ViewDismissed
    // has been seen, so such completions are dropped. Example: a COUNTDOWN_END dismissal followed
    // by a completion yields BooleanEvent(true). A later CLOSE_CLICK dismissal followed by another
    // completion yields BooleanEvent(false).
    fun createPlaybackCompletedObservable(): Observable<BooleanEvent> {
        val playbackCompleted = discoveryPlayerPresenter.playPositionItemCompletedAdTrigger
        val willPlayNextItemObservable = playNextOverlaySubject.observable
            .filter { isUpNextDismissed(it) }
            .map { mapUpNextDismissed(it) }
            .doOnNext { logUpNextDismissed(it) }
        return playbackCompleted
            .doOnNext { logPlaybackCompleted(it) }
            .withLatestFrom(
                willPlayNextItemObservable,
                BiFunction<PlayerEvent.GenericEvent, Boolean, BooleanEvent> { playerEvent, willPlayNextItem ->
                    createPlaybackCompletedEvent(playerEvent, willPlayNextItem)
                }
            )
    }

    // The completion event contributes nothing to the result; only the latest dismissal decision
    // does.
    private fun createPlaybackCompletedEvent(playerEvent: PlayerEvent.GenericEvent, willPlayNextItem: Boolean): BooleanEvent {
        return BooleanEvent(willPlayNextItem)
    }

    private fun logPlaybackCompleted(playerEvent: PlayerEvent.GenericEvent) {
        Logger.instance.logMessage("playbackCompletedEvent")
    }

    private fun isUpNextDismissed(playNextEvent: PlayNextEvent) = playNextEvent is PlayNextEvent.ViewDismissed

    // Maps how the up-next view was dismissed to whether the next item will play. Closing the view
    // or reaching the end of the playlist means false; a play-next click, countdown end or OTHER
    // means true. The when is an expression over the enum, so a new DismissType constant will not
    // compile until it is added to a branch. A dismissal is logged here and again by
    // logUpNextDismissed.
    private fun mapUpNextDismissed(playNextEvent: PlayNextEvent): Boolean {
        val dismissedEvent = playNextEvent as PlayNextEvent.ViewDismissed
        Logger.instance.logMessage("upNextViewDismissedEvent ${dismissedEvent.dismissType}")
        return when (dismissedEvent.dismissType) {
            PlayNextEvent.DismissType.CLOSE_CLICK,
            PlayNextEvent.DismissType.END_OF_PLAYLIST -> false
            PlayNextEvent.DismissType.PLAY_NEXT_CLICK,
            PlayNextEvent.DismissType.COUNTDOWN_END,
            PlayNextEvent.DismissType.OTHER -> true
        }
    }

    private fun logUpNextDismissed(willPlayNextItem: Boolean) {
        Logger.instance.logMessage("upNextViewDismissedEvent willPlayNextItem: $willPlayNextItem")
    }

    // Binds each lifecycle-aware collaborator to the host lifecycle. Calling this also triggers
    // the lazy Koin resolution of castAdsHandler and castErrorHandler, so the playerSession scope
    // must be able to supply them at this point.
    fun observeLifecycle(lifecycle: Lifecycle) {
        exoPlayerWrapper.attachLifecycle(lifecycle)
        videoAboutToEndManager.observeLifecycle(lifecycle)
        skipSectionManager.observeLifecycle(lifecycle)
        castAdsHandler.observeLifecycle(lifecycle)
        castErrorHandler.bindLifecycle(lifecycle)
        debugInformationTrackerProvider.attach(lifecycle)
    }

    // Commands from the PlaybackControl side go through discoveryPlayerApi, the wrapper built with
    // the time converter, rather than straight to exoPlayerWrapper.
    override fun play() {
        discoveryPlayerApi.play()
    }

    // Read from the wrapper on every access, so the value reflects whatever content is loaded at
    // that moment.
    val isLive: Boolean
        get() = exoPlayerWrapper.isLiveContent()

    /**
     * The extra seek the controls make on live streams, straight on the player's timeline.
     */
    fun seekLive(positionMs: Long) {
        exoPlayerWrapper.seekTo(positionMs)
    }

    // Seeks to the start of the player's timeline directly on the wrapper, bypassing
    // discoveryPlayerApi in the same way seekLive does.
    fun restart() {
        exoPlayerWrapper.seekToTimelineStart()
    }

    // includeAds is forwarded unchanged, so discoveryPlayerApi decides whether ad time is counted.
    // The same holds for duration and buffered position below.
    override fun getCurrentPosition(includeAds: Boolean): Long = discoveryPlayerApi.getCurrentPosition(includeAds)

    override fun getDuration(includeAds: Boolean): Long = discoveryPlayerApi.getDuration(includeAds)

    override fun getBufferedPosition(includeAds: Boolean): Long = discoveryPlayerApi.getBufferedPosition(includeAds)

    override fun getStreamPosition(): Long = discoveryPlayerApi.getStreamPosition()

    override fun getPlayerState(): PlayerEvent2 = discoveryPlayerApi.getPlayerState()

    override fun pause() {
        discoveryPlayerApi.pause()
    }

    override fun resume() {
        discoveryPlayerApi.resume()
    }

    override fun retry() {
        discoveryPlayerApi.retry()
    }

    override fun seekToLive() {
        discoveryPlayerApi.seekToLive()
    }

    override fun setPlaybackSpeed(speed: Float) {
        discoveryPlayerApi.setPlaybackSpeed(speed)
    }

    // seekInitiator records which control source asked for the seek and is passed through
    // unchanged.
    override fun seekTo(position: Long, seekInitiator: SeekInitiator) {
        discoveryPlayerApi.seekTo(position, seekInitiator)
    }

    // Unlike getCurrentPosition, this asks exoPlayerWrapper directly instead of going through
    // discoveryPlayerApi.
    fun getContentPosition(includeAds: Boolean): Long = exoPlayerWrapper.getContentPosition(includeAds)

    fun getPlayerView(): DiscoveryMediaPlayerView? = exoPlayerWrapper.getPlayerView()

    // A null view is accepted and forwarded to the wrapper as is.
    fun setPlayerView(view: DiscoveryMediaPlayerView?) {
        exoPlayerWrapper.setPlayerView(view)
    }

    fun setPlayerConfig(config: PlayerConfig) {
        exoPlayerWrapper.setConfig(config)
    }

    // true mutes the wrapper; false calls restoreVolume rather than setting a fixed level.
    fun setMuted(muted: Boolean) {
        if (muted) exoPlayerWrapper.muteVolume() else exoPlayerWrapper.restoreVolume()
    }

    // This getter and the three below it call the wrapper on every access and return whichever
    // subject it gives back at that moment.
    val playbackEventSubject: EventSubject<PlayerEvent>
        get() = exoPlayerWrapper.getStartedObservable()

    val adBreakEventSubject: EventSubject<PlayerEvent>
        get() = exoPlayerWrapper.getPausedObservable()

    val trackingEventSubject: EventSubject<PlayerEvent>
        get() = exoPlayerWrapper.getRefreshEvents()

    val uiEventSubject: EventSubject<PlayerEvent>
        get() = exoPlayerWrapper.getFinishedObservable()

    // Passes the Parcelable to the wrapper and returns what the wrapper gives back, which the
    // nullable type allows to be null; restore works the same way.
    fun onSaveInstanceState(state: Parcelable?): Parcelable? = exoPlayerWrapper.saveInstanceState(state)

    fun onRestoreInstanceState(state: Parcelable?): Parcelable? =
        exoPlayerWrapper.restoreInstanceState(state)

    fun releasePlayer() {
        exoPlayerWrapper.resume()
    }

    fun resetPlayer() {
        exoPlayerWrapper.pause()
    }

    // Loads the item directly on exoPlayerWrapper, and autoPlay is forwarded so the wrapper
    // decides whether playback starts.
    override fun loadItem(mediaItem: MediaItem2, autoPlay: Boolean) {
        exoPlayerWrapper.loadItem(mediaItem, autoPlay)
    }

    override fun stop(reset: Boolean) {
        exoPlayerWrapper.stop(reset)
    }

    // Negates the playlist's isLastItem, reading the live playlist state on every call.
    fun hasNext(): Boolean = !playlist.isLastItem

    fun getItemAt(index: Int): MediaItem2? = playlist.getMediaItemAt(index)

    // Maps the autoplay switch onto the playlist's keep-playing flag. It does not push into
    // autoplaySubject, so isAutoplaying subscribers get no event from this call.
    fun setAutoplayEnabled(enabled: Boolean) {
        playlist.setKeepPlayingEnabled(enabled)
    }

    // This and getItemCount read the playlist on each call rather than caching values.
    fun getCurrentIndex(): Int = playlist.currentIndex

    fun getItemCount(): Int = playlist.itemCount
}
