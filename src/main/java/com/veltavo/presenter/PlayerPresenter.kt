/*
 * Declares the contract between the player and its control bar. Signal streams tell the controls
 * when to show or hide, when to enable or disable rewind and fast-forward, and which on-demand or
 * live layout to use. Typed streams carry the text and numbers the controls display, and the
 * methods are the commands the controls call back. Every signal stream emits the single
 * GenericEvent object, so a subscriber learns only that the signal fired. Interactive ads push
 * their events into adEventSubject, and fullscreen changes come out as the same command type from
 * two accessors.
 */
package com.veltavo.presenter

import com.veltavo.playerview.PlayerViewAttributes
import com.veltavo.videoplayer.common.ads.event.AdEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerCommand as FullscreenMode
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * What the player's controls show and do: the streams that drive the control bar (positions,
 * labels, live state, when to show or hide it) and the commands behind its buttons.
 * DiscoveryPlayerPresenterDelegate implements it; the player hands it on to its users.
 */
interface PlayerPresenter {
    val attributes: PlayerViewAttributes

    val showControlsEvent: Observable<PlayerEvent.GenericEvent>
    val hideControlsEvent: Observable<PlayerEvent.GenericEvent>
    val playTrigger: Observable<PlayerEvent.GenericEvent>
    val seekTrigger: Observable<PlayerEvent.GenericEvent>
    val playPositionByPauseTrigger: Observable<PlayerEvent.GenericEvent>
    /**
     * Enable and disable arrive as separate streams, so a subscriber must follow both to know a
     * button's current state.
     */
    val rwdEnableEvent: Observable<PlayerEvent.GenericEvent>
    val rwdDisableEvent: Observable<PlayerEvent.GenericEvent>
    val ffwdEnableEvent: Observable<PlayerEvent.GenericEvent>
    val ffwdDisableEvent: Observable<PlayerEvent.GenericEvent>
    val enablePlayerUISetupForVOD: Observable<PlayerEvent.GenericEvent>
    val enablePlayerUISetupForStartoverLive: Observable<PlayerEvent.GenericEvent>
    val enablePlayerUISetupForSimulcastLive: Observable<PlayerEvent.GenericEvent>
    val showLiveLabelEvent: Observable<PlayerEvent.GenericEvent>
    val showOnNowLabelEvent: Observable<PlayerEvent.GenericEvent>
    val showLiveRewoundEvent: Observable<PlayerEvent.GenericEvent>
    val showOnNowRewoundEvent: Observable<PlayerEvent.GenericEvent>
    val hidePlayPauseOnSimulcastEvent: Observable<PlayerEvent.GenericEvent>
    val playPositionItemCompletedAdTrigger: Observable<PlayerEvent.GenericEvent>
    val restartTrigger: Observable<PlayerEvent.GenericEvent>
    val stopTrigger: Observable<PlayerEvent.GenericEvent>
    val showControlsTrigger: Observable<PlayerEvent.GenericEvent>
    val hideControlsTrigger: Observable<PlayerEvent.GenericEvent>

    /**
     * Positions and durations come as display strings here and again below as Long values.
     */
    val durationObservable: Observable<String>
    val playPositionObservable: Observable<String>
    val liveOffsetObservable: Observable<String>
    val titleObservable: Observable<String>
    val subTitleObservable: Observable<String>
    val seasonEpisodeObservable: Observable<String>
    val adMarkerPosObservable: Observable<String>
    val durationMsObservable: Observable<Long>
    val playPositionMsObservable: Observable<Long>
    val bufferedPositionMsObservable: Observable<Long>
    /**
     * FullscreenMode is an import alias of PlayerCommand, so these streams carry player commands.
     */
    val fullscreenButtonClickObservable: Observable<FullscreenMode>
    val hidePlayPauseForInteractiveAdsObservable: Observable<Boolean>

    /**
     * Interactive ad overlays report their ads here.
     */
    val adEventSubject: PublishSubject<AdEvent>

    /**
     * Named as PlayerObservables names it, so the player serves both with one stream.
     */
    fun getFullscreenModeObservable(): Observable<FullscreenMode>

    /**
     * The commands the controls call; apart from isPlaying, none returns a result.
     */
    fun updateMetadata(newMetadata: MediaItem2.Metadata2)
    fun retry()
    fun userSeekTo(position: Long)
    fun seekTo(position: Long)
    fun fastForward(offSetVal: Int)
    fun rewind(offSetVal: Int)
    fun isPlaying(): Boolean
    fun showControls()
    fun hideControls()
    fun enableControllerHideOnTouch()
    fun disableControllerHideOnTouch()
    fun resetControllerShowTimeout()
    fun disableControllerShowTimeout()
    /**
     * Takes the mode as an Int, not as the FullscreenMode type the streams emit.
     */
    fun setFullscreenMode(fullscreenMode: Int)
    fun attachFullscreenBackHandler()
    fun setAdMarkerPosition(position: String)
    fun updateHdmiMode()
    fun onDestroy()
}
