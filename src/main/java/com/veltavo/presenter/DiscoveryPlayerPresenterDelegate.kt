/*
 * Adapts an ExoPlayerController and a PlaybackEventFilter into the Rx streams and commands a
 * player UI needs: formatted position, duration and live offset text, metadata labels, and events
 * that enable or disable rewind, fast-forward and the live or on-now labels. Most streams are lazy
 * and are fed by controlsVisibleTickObservable, which polls the player once a second while the
 * playing observable last reported true, merged with positions that userSeekTo pushes through
 * userSeekPositionSubject. Dead-band checks compare a position against attributes.hideTimeoutMs,
 * measured from the start and from the end of getCastAwareDuration. Command methods act on the
 * view returned by getPlayerView and do nothing when it is null. Fullscreen state goes through an
 * injected FullscreenController, and the mode it reports is republished on fullscreenModeSubject.
 */
package com.veltavo.presenter

import android.app.Activity
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.common.datetime.DurationFormatter
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.di.mainThreadQualifier
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.playerview.FullscreenBackHandler
import com.veltavo.playerview.FullscreenController
import com.veltavo.playerview.PlayerViewAttributes
import com.veltavo.playerview.PlayerViewHolder
import com.veltavo.utils.ResourceHelper
import com.veltavo.utils.hdmi.mode.DisplayResolution
import com.veltavo.utils.hdmi.mode.HdmiModeSwitcher
import com.veltavo.utils.isAftsDevice
import com.veltavo.utils.listIfNoNulls
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.PlayerStrings
import com.veltavo.videoplayer.common.ads.event.AdEvent as InteractiveAdCallbackEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.PlayerCommand as FullscreenMode
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.core.PlayerState as VideoStreamType
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Implementation of [com.veltavo.presenter.PlayerPresenter]
 *
 * @constructor Creates a player presenter delegate
 */
class DiscoveryPlayerPresenterDelegate(
    private val exoPlayerWrapper: ExoPlayerController,
    private val playerEventsCoordinator: PlaybackEventFilter,
    private val playerTimeConversionUtil: PlaybackTimeConverter,
    private val resourcesWrapper: ResourceHelper,
    private val hdmiModeSwitcher: HdmiModeSwitcher,
    override val koinInstance: Koin = KoinManager.getKoin()
) : KoinProvider, PlayerPresenter {

    /**
     * Logs each instance as it is created, so separate delegates can be told apart in the log by
     * their default toString.
     */
    init {
        Logger.instance.logMessage("Creating DiscoveryPlayerPresenterDelegate - $this")
    }

    /**
     * Resolved from PlayerViewHolder on first access and then cached; timeoutMs, hideTimeoutMs and
     * showPlayPause are read from it each time they are used.
     */
    override val attributes: PlayerViewAttributes by lazy {
        PlayerViewHolder.getView()
    }

    /**
     * Emits for each true value of the playing observable; hideControlsEvent below takes the false
     * values, so each value from that source reaches exactly one of the two.
     */
    override val showControlsEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        exoPlayerWrapper.getIsPlayingObservable()
            .filter { isVisible -> isVisible }
            .map { PlayerEvent.GenericEvent }
    }

    override val hideControlsEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        exoPlayerWrapper.getIsPlayingObservable()
            .filter { isVisible -> !isVisible }
            .map { PlayerEvent.GenericEvent }
    }

    /**
     * Taken from the event filter when the delegate is constructed, unlike the lazy streams around
     * them; playTrigger and seekTrigger also drive positionUpdateObservable.
     */
    override val playTrigger: Observable<PlayerEvent.GenericEvent> = playerEventsCoordinator.startEvents()
    override val seekTrigger: Observable<PlayerEvent.GenericEvent> = playerEventsCoordinator.seekEvents()
    override val playPositionByPauseTrigger: Observable<PlayerEvent.GenericEvent> =
        playerEventsCoordinator.pauseEvents()

    /**
     * Rewind is enabled once the position passes hideTimeoutMs; fast-forward is enabled until the
     * position enters the last hideTimeoutMs of the duration. Example with hideTimeoutMs 5,000 and
     * duration 60,000: position 3,000 disables rewind and enables fast-forward, and position
     * 57,000 enables rewind and disables fast-forward.
     */
    override val rwdEnableEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        createPlayPositionEvent(::isAfterInitialDeadBand)
    }

    override val rwdDisableEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        createPlayPositionEvent(::isWithinInitialDeadBand)
    }

    override val ffwdEnableEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        createPlayPositionEvent(::isBeforeFinalDeadBand)
    }

    override val ffwdDisableEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        createPlayPositionEvent(::isWithinFinalDeadBand)
    }

    /**
     * The three setup streams pass disjoint sets of stream types, so a given metadata value fires
     * at most one of them.
     */
    override val enablePlayerUISetupForVOD: Observable<PlayerEvent.GenericEvent> by lazy {
        videoStreamTypeObserver.filter {
            it == VideoStreamType.Playing
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    override val enablePlayerUISetupForStartoverLive: Observable<PlayerEvent.GenericEvent> by lazy {
        videoStreamTypeObserver.filter {
            it == VideoStreamType.Stopped || it == VideoStreamType.Completed
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    override val enablePlayerUISetupForSimulcastLive: Observable<PlayerEvent.GenericEvent> by lazy {
        videoStreamTypeObserver.filter {
            it == VideoStreamType.Failed
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    /**
     * Fires while the stream type is Stopped or Failed and the latest position update lies within
     * the final dead band; the rewound variants below fire for positions before that band.
     */
    override val showLiveLabelEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        whenWithinFinalDeadBand(
            videoStreamTypeObserver
                .filter { videoStreamType -> videoStreamType.shouldShowLiveLabel() }
        )
    }

    override val showOnNowLabelEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        whenWithinFinalDeadBand(
            videoStreamTypeObserver
                .filter { videoStreamType -> videoStreamType is VideoStreamType.Completed }
        )
    }

    override val showLiveRewoundEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        whenBeforeFinalDeadBand(
            videoStreamTypeObserver
                .filter { videoStreamType -> videoStreamType is VideoStreamType.Stopped }
        )
    }

    override val showOnNowRewoundEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        whenBeforeFinalDeadBand(
            videoStreamTypeObserver
                .filter { videoStreamType -> videoStreamType is VideoStreamType.Completed }
        )
    }

    /**
     * showPlayPause is read as each Failed value arrives, so a change in attributes applies from
     * the next metadata emission.
     */
    override val hidePlayPauseOnSimulcastEvent: Observable<PlayerEvent.GenericEvent> by lazy {
        videoStreamTypeObserver.filter {
            it is VideoStreamType.Failed && !attributes.showPlayPause
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    override val durationObservable: Observable<String> by lazy {
        // Duration in stream time includes inserted ads; converting the stream end to content
        // time leaves the ads out, clamped at zero. Example: a 3,900,000 ms stream with 300,000 ms
        // of ads shows 3,600,000 ms.
        durationMsObservable.map { durationInStreamTime ->
            formatPosition(max(0L, playerTimeConversionUtil.convertPosition(durationInStreamTime)))
        }
    }

    /**
     * The position is formatted as it is; unlike durationObservable, it does not go through the
     * time converter.
     */
    override val playPositionObservable: Observable<String> by lazy {
        playPositionMsObservable.map { positionInContentTime ->
            formatPosition(positionInContentTime)
        }
    }

    /**
     * The offset is position minus duration, so it is zero or negative while behind the end:
     * position 50,000 and duration 60,000 give -10,000 before formatting. It updates only when
     * livePositionUpdateObservable emits, and it reads fresh values rather than the emitted one.
     */
    override val liveOffsetObservable: Observable<String> by lazy {
        livePositionUpdateObservable.map {
            formatPosition(playerEventsCoordinator.getCastPosition() - exoPlayerWrapper.getCastAwareDuration())
        }
    }

    /**
     * Each of these three maps its own call to getMetadataObservable.
     */
    override val titleObservable: Observable<String> = exoPlayerWrapper.getMetadataObservable().map { it.title }
    override val subTitleObservable: Observable<String> = exoPlayerWrapper.getMetadataObservable().map { it.subTitle }
    /**
     * Season and episode come from extraInformation and must both be present; when listIfNoNulls
     * yields null the text is empty, otherwise the two numbers fill seasonEpisodeFormat in that
     * order.
     */
    override val seasonEpisodeObservable: Observable<String> = exoPlayerWrapper.getMetadataObservable().map {
        val seasonEpsiodePair = arrayOf(
            it.extraInformation["SEASON_NUMBER"] as Int?,
            it.extraInformation["EPISODE_NUMBER"] as Int?
        )

        val seasonEpsiodes = listIfNoNulls(*seasonEpsiodePair)

        seasonEpsiodes?.let {
            resourcesWrapper.getString(PlayerStrings.seasonEpisodeFormat, it[0], it[1])
        }.orEmpty()
    }

    /**
     * Sampled on each tick, so it emits only while the controls ticker runs.
     */
    override val durationMsObservable: Observable<Long> by lazy {
        controlsVisibleTickObservable.map { exoPlayerWrapper.getCastAwareDuration() }
    }

    /**
     * Ticks supply the polled position, while user seeks push the requested position at once,
     * before the player reports it.
     */
    override val playPositionMsObservable: Observable<Long> by lazy {
        Observable.merge(
            controlsVisibleTickObservable.map { playerEventsCoordinator.getCastPosition() },
            userSeekPositionSubject.observable
        )
    }

    override val bufferedPositionMsObservable: Observable<Long> by lazy {
        controlsVisibleTickObservable.map { exoPlayerWrapper.bufferedPosition }
    }

    /**
     * Public so callers can push interactive ad events; hidePlayPauseForInteractiveAdsObservable
     * maps each one.
     */
    override val adEventSubject: PublishSubject<InteractiveAdCallbackEvent> = PublishSubject.create<InteractiveAdCallbackEvent>()

    override val playPositionItemCompletedAdTrigger: Observable<PlayerEvent.GenericEvent> =
        playerEventsCoordinator.completeEvents()
    override val restartTrigger: Observable<PlayerEvent.GenericEvent> = playerEventsCoordinator.preparedEvents()
    override val stopTrigger: Observable<PlayerEvent.GenericEvent> = playerEventsCoordinator.endedEvents()

    /**
     * These side effects run only while the stream is subscribed. On buffering, the controls are
     * pinned open with a -1 timeout and shown; on error, the timeout is restored from attributes
     * and the controls are hidden.
     */
    override val showControlsTrigger: Observable<PlayerEvent.GenericEvent> = playerEventsCoordinator.bufferingEvents()
        .doOnNext {
            disableControllerShowTimeout()
            showControls()
        }

    override val hideControlsTrigger: Observable<PlayerEvent.GenericEvent> = playerEventsCoordinator.errorEvents()
        .doOnNext {
            resetControllerShowTimeout()
            hideControls()
        }

    /**
     * fullscreenButtonClickObservable, by contrast, carries only the modes republished by
     * setFullscreenMode.
     */
    override fun getFullscreenModeObservable(): Observable<FullscreenMode> = playerViewManager.getFullscreenModeObservable()

    override val fullscreenButtonClickObservable: Observable<FullscreenMode> by lazy {
        fullscreenModeSubject
    }

    val videoStreamTypeObserver: Observable<VideoStreamType> by lazy {
        exoPlayerWrapper.getMetadataObservable().map { it.videoStreamType }
    }

    /**
     * Relays the strings passed to setAdMarkerPosition; being a PublishSubject, it delivers only
     * those sent after subscription.
     */
    override val adMarkerPosObservable: Observable<String> by lazy {
        seekSubject
    }

    /**
     * Emits true while an interactive ad requires the play/pause control to be hidden
     */
    override val hidePlayPauseForInteractiveAdsObservable: Observable<Boolean> by lazy {
        adEventSubject.map {
            when (it) {
                is InteractiveAdCallbackEvent.AdStarted,
                is InteractiveAdCallbackEvent.AdEnded,
                is InteractiveAdCallbackEvent.AdLoadError,
                is InteractiveAdCallbackEvent.AdError,
                InteractiveAdCallbackEvent.AdSkipped -> false
                is InteractiveAdCallbackEvent.OnScreenRotation,
                InteractiveAdCallbackEvent.AdPaused,
                InteractiveAdCallbackEvent.AdResumed,
                is InteractiveAdCallbackEvent.AdSelectorCompleted -> true
            }
        }
    }

    /**
     * Both are resolved by Koin on first use. The back handler receives the fullscreen controller,
     * and the controller receives whatever getPlayerView returns at that moment, which may be
     * null.
     */
    private val playerViewComponent: FullscreenBackHandler by inject {
        parametersOf(playerViewManager)
    }

    private val playerViewManager: FullscreenController by inject {
        parametersOf(exoPlayerWrapper.getPlayerView())
    }

    private val fullscreenModeSubject: PublishSubject<FullscreenMode> by lazy { PublishSubject.create<FullscreenMode>() }
    private val seekSubject: PublishSubject<String> by lazy { PublishSubject.create<String>() }
    private val userSeekPositionSubject: EventSubject<Long> = EventSubject()

    /**
     * Ticks every second while the player controls are visible
     */
    private val controlsVisibleTickObservable: Observable<Long> by lazy {
        // switchMap drops the previous ticker on each new value. For true, startWith emits 1 at
        // once and the interval adds one value per second. For false, takeWhile completes before
        // anything passes, so ticking stops. Ticks move to the Koin main-thread Scheduler, so the
        // downstream reads of the player run there.
        exoPlayerWrapper.getIsPlayingObservable().switchMap { isVisible ->
            Observable.interval(1L, TimeUnit.SECONDS)
                .startWith(1L)
                .observeOn(get<Scheduler>(mainThreadQualifier))
                .takeWhile { isVisible }
        }
    }

    /**
     * Emits the play position on user seeks, when controls are shown after play and while paused
     */
    private val positionUpdateObservable: Observable<Long> by lazy {
        // Holds true after a start event and false after a seek event. The combined branch below
        // passes positions only while the latest such event is a seek, and only after both of its
        // sources have emitted.
        val isPlayingObservable = playTrigger.map { true }.mergeWith(seekTrigger.map { false })

        // Positions are dropped while getCastAwareDuration is zero or less, so nothing emits
        // before the duration is known. After a start event, each show-controls event samples the
        // current position.
        Observable.merge(
            userSeekPositionSubject.observable,
            playTrigger.flatMap { showControlsEvent }.map { playerEventsCoordinator.getCastPosition() },
            Observable.combineLatest(
                isPlayingObservable,
                playPositionMsObservable,
                { isPlaying: Boolean, playPosition: Long -> PlayPos(isPlaying, playPosition) }
            ).filter {
                !it.isPlaying
            }.map {
                it.playPosition
            }
        ).filter { exoPlayerWrapper.getCastAwareDuration() > 0L }
    }

    /**
     * Each terminal stream type, as judged by isTerminal, restarts positionUpdateObservable. Other
     * types are filtered out before switchMap and leave the current subscription running.
     */
    private val livePositionUpdateObservable: Observable<Long> by lazy {
        videoStreamTypeObserver
            .filter { videoStreamType -> videoStreamType.isTerminal() }
            .switchMap { positionUpdateObservable }
    }

    override fun updateMetadata(newMetadata: MediaItem2.Metadata2) {
        exoPlayerWrapper.pushMetadata(newMetadata)
    }

    override fun retry() {
        exoPlayerWrapper.pause()
    }

    /**
     * The seek request carries the current content position as its origin. The target is emitted
     * afterwards, so playPositionMsObservable and positionUpdateObservable show it without waiting
     * for the next tick.
     */
    override fun userSeekTo(position: Long) {
        val currentPos = exoPlayerWrapper.getContentPosition()
        val seekRequest = SeekRequest(currentPos, position, ControlSource.USER)
        exoPlayerWrapper.handleSeekRequest(seekRequest)
        userSeekPositionSubject.emit(position)
    }

    override fun enableControllerHideOnTouch() {
        exoPlayerWrapper.getPlayerView()?.setControllerHideOnTouch(true)
    }

    /**
     * The republished mode is the one the controller reports after toggling, not the requested
     * value.
     */
    override fun setFullscreenMode(fullscreenMode: Int) {
        playerViewManager.toggleFullscreen(fullscreenMode)
        fullscreenModeSubject.onNext(playerViewManager.getFullscreenMode())
    }

    override fun resetControllerShowTimeout() {
        exoPlayerWrapper.getPlayerView()?.setControllerShowTimeoutMs(attributes.timeoutMs)
    }

    override fun hideControls() {
        exoPlayerWrapper.getPlayerView()?.hideController()
    }

    override fun disableControllerHideOnTouch() {
        exoPlayerWrapper.getPlayerView()?.setControllerHideOnTouch(false)
    }

    override fun disableControllerShowTimeout() {
        // -1 replaces the show timeout until resetControllerShowTimeout restores
        // attributes.timeoutMs.
        exoPlayerWrapper.getPlayerView()?.setControllerShowTimeoutMs(-1)
    }

    override fun showControls() {
        exoPlayerWrapper.getPlayerView()?.showController()
    }

    override fun setAdMarkerPosition(position: String) {
        seekSubject.onNext(position)
    }

    override fun attachFullscreenBackHandler() {
        // Returning isBack consumes both key-down and key-up for back, while handleBack runs only
        // on key-up, so one press goes back once; other keys are left to the view.
        exoPlayerWrapper.getPlayerView()?.setOnKeyListener { view, keyCode, event ->
            val isBack = keyCode == android.view.KeyEvent.KEYCODE_BACK
            if (isBack && event.action == android.view.KeyEvent.ACTION_UP) playerViewComponent.handleBack(view)
            isBack
        }
    }

    override fun isPlaying() = exoPlayerWrapper.isPlayingNow()

    /**
     * Goes through userSeekTo, so the seek is sent with ControlSource.USER and its target is
     * emitted on the seek subject; the controller resolves the offset into a position.
     */
    override fun fastForward(offSetVal: Int) {
        userSeekTo(exoPlayerWrapper.getSeekForwardPosition(offSetVal))
    }

    override fun onDestroy() {
        playerViewManager.dismissAndRestore()
    }

    override fun seekTo(position: Long) {
        exoPlayerWrapper.seekTo(position)
    }

    /**
     * Asks for the 4K mode only on devices matching isAftsDevice whose view context is an
     * Activity, because the switcher needs its window. With no view or context nothing happens,
     * and the result is only logged.
     */
    override fun updateHdmiMode() {
        exoPlayerWrapper.getPlayerView()?.let { playerView ->
            playerView.context?.let { context ->

                if (context.isAftsDevice && context is Activity) {
                    hdmiModeSwitcher.setMode(DisplayResolution.Uhd4k, context.window) { result ->
                        Logger.instance.logMessage("HDMI mode change, result $result")
                    }
                }
            }
        }
    }

    override fun rewind(offSetVal: Int) {
        userSeekTo(exoPlayerWrapper.getSeekBackPosition(offSetVal))
    }

    private fun formatPosition(position: Long): String {
        return DurationFormatter.formatDuration(position)
    }

    /**
     * hideTimeoutMs is the band width at both ends, and the comparisons are strict. With
     * hideTimeoutMs 5,000 and duration 60,000, position 5,000 is still within the initial band;
     * 55,001 is within the final band, while 55,000 is not.
     */
    private fun isAfterInitialDeadBand(it: Long): Boolean {
        return it > attributes.hideTimeoutMs
    }

    private fun isWithinInitialDeadBand(it: Long): Boolean {
        return !isAfterInitialDeadBand(it)
    }

    private fun isWithinFinalDeadBand(it: Long): Boolean {
        // The duration is read at call time. With a duration of 0 and hideTimeoutMs 5,000, the
        // bound is -5,000, so any non-negative position counts as within.
        return it > exoPlayerWrapper.getCastAwareDuration() - attributes.hideTimeoutMs
    }

    private fun isBeforeFinalDeadBand(it: Long): Boolean {
        return !isWithinFinalDeadBand(it)
    }

    private fun VideoStreamType.shouldShowLiveLabel(): Boolean {
        return this is VideoStreamType.Stopped ||
            this is VideoStreamType.Failed
    }

    /**
     * Emits an event for every play position of the VOD or live stream that matches [predicate]
     */
    private fun createPlayPositionEvent(predicate: (Long) -> Boolean): Observable<PlayerEvent.GenericEvent> {
        // VOD positions flow only after a Playing type arrives, and each such arrival restarts the
        // position stream; live positions come from livePositionUpdateObservable.
        return Observable.merge(
            enablePlayerUISetupForVOD.switchMap { playPositionMsObservable },
            livePositionUpdateObservable
        ).filter {
            predicate(it)
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    /**
     * Each trigger value restarts positionUpdateObservable, and only positions before the final
     * dead band pass; whenWithinFinalDeadBand below does the same with the opposite test.
     */
    private fun <T> whenBeforeFinalDeadBand(trigger: Observable<T>): Observable<PlayerEvent.GenericEvent> {
        return trigger.switchMap {
            positionUpdateObservable
        }.filter {
            isBeforeFinalDeadBand(it)
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    private fun <T> whenWithinFinalDeadBand(trigger: Observable<T>): Observable<PlayerEvent.GenericEvent> {
        return trigger.switchMap {
            positionUpdateObservable
        }.filter {
            isWithinFinalDeadBand(it)
        }.map {
            PlayerEvent.GenericEvent
        }
    }

    /**
     * Pairs the latest start/seek flag with a position for the combineLatest in
     * positionUpdateObservable; equality and hash cover both fields.
     */
    class PlayPos(val isPlaying: Boolean, val playPosition: Long) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlayPos) return false

            if (isPlaying != other.isPlaying) return false
            if (playPosition != other.playPosition) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: PlayPos(true, 10) hashes to 31 * 1 + 10 = 41, and PlayPos(false, 10) hashes
            // to 10.
            var result = if (isPlaying) 1 else 0
            result = 31 * result + playPosition.hashCode()
            return result
        }

        override fun toString(): String {
            return "PlayPos(isPlaying=$isPlaying, playPosition=$playPosition)"
        }
    }
}
