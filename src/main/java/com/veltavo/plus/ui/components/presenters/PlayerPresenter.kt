/*
 * Connects a Luna VideoContainerView to the app's UI and analytics. At construction it subscribes
 * to the container's Rx streams and passes their events on as single-event LiveData, a StateFlow
 * and analytics calls. Every subscription goes into one CompositeDisposable, which release
 * disposes before unregistering the HDMI receiver. The upcoming video is kept in nextVideo, which
 * is written from playlist updates and from the container's up-next subject, and read when the end
 * card shows, when playback completes and for each analytics universal id. Callers must run
 * initViewModel before analytics can fire, and must call registerHdmiReceiver and
 * subscribeUpNextClicked themselves, since the constructor does neither.
 */
package com.veltavo.plus.ui.components.presenters

import android.content.IntentFilter
import android.media.AudioManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.newCommons.getActivity
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.models.payloadTypes.PageType
import com.veltavo.plus.data.reporting.PlayerErrorReporter
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.ui.components.mappers.VideoModelMapper
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.models.extensions.getRatingPair
import com.veltavo.plus.ui.components.utils.HdmiEventsReceiver
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.NextItemReason
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import com.veltavo.videoplayer.common.events.AnalyticsEvent
import com.veltavo.videoplayer.common.mediasession.MediaSessionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A presenter for interacting with the Luna player
 * @param lunaVideoContainer VideoContainerView
 */
class PlayerPresenter(private val lunaVideoContainer: VideoContainerView) : KoinComponent {

    /**
     * Holds every Rx subscription made here. Once release has disposed it, RxJava disposes any
     * subscription added later straight away, so calling subscribeUpNextClicked after release has
     * no lasting effect.
     */
    private val disposables = CompositeDisposable()

    /**
     * Relays filled by the container subscriptions below; the getters hand them to the screen.
     */
    private val completionEvents = SingleEventLiveData<Unit>()
    private val sessionStartEvents = SingleEventLiveData<Unit>()
    private val ffSpeedFactor = SingleEventLiveData<Int>()
    private val rwdSpeedFactor = SingleEventLiveData<Int>()
    private val audioPlugState = SingleEventLiveData<Int>()
    /**
     * Carries the nullable next video on completion and on a play-next click; null means no
     * upcoming entry was known.
     */
    private val upNextVideoEvents = SingleEventLiveData<Video?>()

    fun getCompletionEvents(): SingleEventLiveData<Unit> = completionEvents

    fun getFfSpeedFactor(): SingleEventLiveData<Int> = ffSpeedFactor

    fun getRewindFactor(): SingleEventLiveData<Int> = rwdSpeedFactor

    /**
     * Exposed as plain LiveData, so observers can read it but not set it.
     */
    fun getUpNextVideoEvents(): LiveData<Video?> = upNextVideoEvents

    fun getSessionStart(): SingleEventLiveData<Unit> = sessionStartEvents

    fun getOverlayPlayNextEvents(): StateFlow<RatingDisplayState> = state

    /**
     * Starts Empty and only becomes DisplayingUpNextVideo when the end card is shown and a next
     * video is known; state is its read-only view.
     */
    private val stateFlow: MutableStateFlow<RatingDisplayState> = MutableStateFlow(RatingDisplayState.Empty)
    private val state: StateFlow<RatingDisplayState> = stateFlow

    private val reportingManager: PlayerErrorReporter by inject()
    /**
     * Sent as the extra field of every click event; it stays empty until a caller sets it.
     */
    var analyticsSource = ""
    /**
     * Set by initViewModel. The subscriptions are live from init, so any analytics call that runs
     * before initViewModel throws UninitializedPropertyAccessException.
     */
    lateinit var trackedViewModel: AnalyticsViewModel

    /**
     * When true, media session play, pause, next, previous and seek are ignored, and type 1 HDMI
     * events may pause an ended player; a stop action still finishes the activity.
     */
    var isSuppressed = false
    /**
     * True once a bitrate, seek or buffer event has been reported; only an Idle player state sets
     * it back to false.
     */
    private var playbackStarted = false
    private var nextVideo: Video? = null
    /**
     * Media id of the latest new playlist item; trackPendingEndCard uses it once and then clears
     * it.
     */
    private var pendingContentId: String? = null

    private val hdmiEventsReceiver = HdmiEventsReceiver()

    init {
        // Subscriptions start at construction, so container events can arrive before initViewModel
        // has set trackedViewModel.
        initSubscriptions()
    }

    /**
     * Must be called before usage
     * @param viewModelStoreOwner activity or fragment owning the analytics view model
     */
    fun initViewModel(viewModelStoreOwner: ViewModelStoreOwner) {
        // Resolves the Koin view model scoped to the owner; an owner that is neither a
        // ComponentActivity nor a Fragment throws IllegalArgumentException.
        val vm: Lazy<AnalyticsViewModel> = when (viewModelStoreOwner) {
            is ComponentActivity -> viewModelStoreOwner.viewModel()
            is Fragment -> viewModelStoreOwner.viewModel()
            else -> throw IllegalArgumentException()
        }

        // Reading value creates the view model right away instead of on first use.
        trackedViewModel = vm.value
    }

    fun initSubscriptions() {
        subscribeVideoCompleted()
        subscribeSessionStart()
        subscribeMediaSession()
        subscribeFfSpeedFactor()
        subscribeRwdSpeedFactor()
        subscribeOverlayPlayNext()
        subscribePlayerControls()
        subscribePlayerState()
        subscribePlaylistItem()
        subscribeUpNextVideo()
        subscribeHdmiEvents()
    }

    /**
     * Disposes the subscriptions and unregisters the HDMI receiver
     */
    fun release() {
        disposables.dispose()
        // Unregisters the receiver that registerHdmiReceiver registered; when the view has no
        // context, nothing is unregistered.
        lunaVideoContainer.context?.unregisterReceiver(hdmiEventsReceiver)
    }

    /**
     * Appends the new playlist items and updates the upcoming video
     * @param model PlaylistModel
     */
    fun updatePlaylist(model: PlaylistModel) {
        // Only the tail the container lacks is appended. With 3 items in the container and 5 in
        // the model, entries 3 and 4 are added; a model of equal or smaller size appends nothing.
        if (lunaVideoContainer.getPlaylistSize() < model.mediaItems.size) {
            appendPlaylistItems(model.mediaItems.subList(lunaVideoContainer.getPlaylistSize(), model.mediaItems.size), model.initialSelection)
        }
        // The next video is refreshed even when nothing was appended.
        updateNextVideo(model)
    }

    /**
     * Updates the upcoming video
     * @param model PlaylistModel
     */
    fun updateNextVideo(model: PlaylistModel) {
        // The next video is only replaced while playback is neither started nor resumed, so the
        // end card keeps the video chosen for the item that is playing.
        if (lunaVideoContainer.getPlayerState().let { it != PlayerEvent.PlaybackStart && it != PlayerEvent.PlaybackResume }) {
            // indexOfFirst gives -1 when no id matches, so the next video is then entry 0. With a
            // match at 2 it is entry 3, and there is none when the selection is the last entry.
            val index = model.videoList.indexOfFirst { it?.id.orEmpty() == model.initialSelection }
            nextVideo = model.videoList.getOrNull(index + 1)
        }
    }

    private fun handleSessionFinish(mediaSessionAction: MediaSessionAction) {
        // Only a stop action finishes the hosting activity.
        if (mediaSessionAction is MediaSessionAction.StopAction) lunaVideoContainer.getActivity()?.finish()
    }

    private fun trackPlayerEvent(event: AnalyticsEvent, value: ElementType) {
        // Bitrate, seek and buffer events share one flag. If seek, buffer and seek arrive in a
        // row, only the first sends an event; after an Idle state the next one sends again.
        when (event) {
            is AnalyticsEvent.BitrateChange,
            is AnalyticsEvent.VideoSeek,
            is AnalyticsEvent.VideoBuffer,
            -> {
                // repeated seek events are only reported once until the player goes idle
                if (!playbackStarted) {
                    sendPlaybackEvent(value)
                }
                playbackStarted = true
            }
            else -> sendPlaybackEvent(value)
        }
    }

    private fun sendPlaybackEvent(value: ElementType) {
        // The universal id comes from nextVideo's show, so it is empty when no next video is
        // known.
        trackedViewModel.triggerClickEvent(
            element = value.value,
            extra = analyticsSource,
            universalId = nextVideo?.show?.universalId.orEmpty(),
            targetScreen = PageType.VIDEOPLAYER.value,
            contentType = "video",
        )
    }

    private fun appendPlaylistItems(mediaItems: List<MediaItem>, initialSelection: String?) {
        // Checked before adding, because after addAllItems the size is no longer zero.
        val initiallyEmpty = lunaVideoContainer.getPlaylistSize() == 0
        lunaVideoContainer.addAllItems(mediaItems, -1)
        if (initiallyEmpty) {
            // Only the first fill starts playback. One of the appended items must have a mediaId
            // equal to initialSelection, or first throws NoSuchElementException.
            lunaVideoContainer.playItem(mediaItems.first { it.mediaId == initialSelection }, PlaybackTrigger.USER)
        }
    }

    private fun subscribeOverlayPlayNext() {
        disposables.add(
            lunaVideoContainer.getOverlayPlayNextEvents()
                .subscribe({ playNextEvent ->
                    when (playNextEvent) {
                        is PlayNextEvent.Shown -> {
                            // With no known next video the state stays as it was, so no rating
                            // overlay is shown.
                            nextVideo?.let {
                                stateFlow.value = RatingDisplayState.DisplayingUpNextVideo(
                                    VideoModelMapper(it).getRatingPair(),
                                    false,
                                )
                            }
                        }
                        is PlayNextEvent.ViewDismissed -> {
                            handlePlayNextEvent(playNextEvent.dismissType)
                        }
                        else -> {
                            Timber.d("other event")
                        }
                    }
                }) { throwable -> Timber.e(throwable) },
        )
    }

    private fun handlePlayNextEvent(dismissType: PlayNextEvent.DismissType) {
        when (dismissType) {
            PlayNextEvent.DismissType.PLAY_NEXT_CLICK -> {
                // A play-next click emits the next video first, then the end-card start event,
                // then the click event; both analytics calls read the same nextVideo.
                upNextVideoEvents.setValue(nextVideo)
                trackPendingEndCard()
                sendPlaybackEvent(ElementType.ENDCARD)
            }
            PlayNextEvent.DismissType.COUNTDOWN_END -> sendPlaybackEvent(ElementType.ENDCOUNT)
            PlayNextEvent.DismissType.CLOSE_CLICK -> sendPlaybackEvent(ElementType.CANCEL)
            else -> ElementType.NONE
        }
    }

    private fun trackPendingEndCard() {
        // Reports the end-card start once per new playlist item. Because the id is cleared, a
        // second click before another item arrives sends nothing.
        pendingContentId?.let {
            trackedViewModel.triggerVideoPlayerEvent(
                element = it,
                isLive = false,
                type = VideoPlayerPayload.ActionType.START_CLICK,
                playbackType = PlaybackType.END_CARD,
                universalId = nextVideo?.show?.universalId.orEmpty(),
            )
            pendingContentId = null
        }
    }

    private fun subscribePlaylistItem() {
        lunaVideoContainer.getNewPlaylistItemPlaybackObservable().subscribe {
            // A null item clears the pending id.
            pendingContentId = it?.mediaId
        }.addTo(disposables)
    }

    private fun subscribeUpNextVideo() {
        // Overwrites nextVideo whatever the player state is, unlike updateNextVideo.
        lunaVideoContainer.upNextVideoSubject.subscribe(
            { nextVideo = it },
            { throwable ->
                Timber.e(throwable)
            },
        ).addTo(disposables)
    }

    private fun subscribePlayerControls() {
        // Each control event is mapped to the element name sent with the click; events not listed
        // are sent as NONE.
        disposables.add(
            lunaVideoContainer.getPlayerControlsInteractionObservable()
                .subscribe(
                    { event ->
                        val clickTypeTrackData = when (event) {
                            AnalyticsEvent.VideoStart -> ElementType.PLAY
                            AnalyticsEvent.VideoPause -> ElementType.PAUSE
                            AnalyticsEvent.VideoSeek -> ElementType.FORWARD
                            AnalyticsEvent.VideoBuffer -> ElementType.REWIND
                            AnalyticsEvent.VideoStop -> ElementType.SKIPFWD
                            AnalyticsEvent.VideoResume -> ElementType.SELECTAUDIO
                            AnalyticsEvent.AdStart -> { ElementType.SKIPBACK }
                            AnalyticsEvent.AdSkip -> { ElementType.CLOSEDCAPTION }
                            AnalyticsEvent.AdEnd -> { ElementType.FULLSCREEN }
                            AnalyticsEvent.BitrateChange -> { ElementType.SCRUB }
                            AnalyticsEvent.QualityChange -> { ElementType.PLAYBUTTON }
                            AnalyticsEvent.CaptionChange -> { ElementType.CLOSEDCAPTION }
                            AnalyticsEvent.TrackChange -> { ElementType.COMBINED_TRACK_SELECTION }
                            AnalyticsEvent.ViewStart -> { ElementType.SKIP_INTRO }
                            AnalyticsEvent.ViewEnd -> { ElementType.SKIP_RECAP }
                            else -> ElementType.NONE
                        }
                        trackPlayerEvent(event, clickTypeTrackData)
                    },
                    { throwable ->
                        Timber.e(throwable)
                    },
                ),
        )
    }

    private fun subscribePlayerState() {
        // The error reporter gets the same state stream, and its subscription is kept in
        // disposables too.
        reportingManager.observePlayerErrors(lunaVideoContainer.playerStateObservable).addTo(disposables)
        lunaVideoContainer.playerStateObservable.subscribe { playerEvent ->
            when (playerEvent) {
                is PlayerEvent.Idle -> {
                    // Lets trackPlayerEvent report the next bitrate, seek or buffer event again.
                    playbackStarted = false
                }
                else -> Unit
            }
        }.addTo(disposables)
    }

    /**
     * Not called from initSubscriptions, so the caller must invoke it, and each call adds another
     * subscription. Observing on the main thread means playNext runs there.
     */
    fun subscribeUpNextClicked() {
        lunaVideoContainer
            .getUpNextClickedObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { lunaVideoContainer.playNext(PlaybackTrigger.USER, NextItemReason.END_CARD) }
            .addTo(disposables)
    }

    private fun subscribeVideoCompleted() {
        lunaVideoContainer.getVideoCompletedObservable().subscribe {
            // The next video is emitted on every completion; completionEvents fires only when the
            // completion's enabled flag is false.
            upNextVideoEvents.setValue(nextVideo)
            if (!it.enabled) completionEvents.setValue(Unit)
        }.addTo(disposables)
    }

    private fun subscribeSessionStart() {
        // This subscription is added to disposables, so release ends it.
        lunaVideoContainer.getSessionStartObservable().subscribe {
            sessionStartEvents.setValue(Unit)
        }.addTo(disposables)
    }

    private fun subscribeFfSpeedFactor() {
        lunaVideoContainer.getFfSpeedFactorObservable().subscribe {
            // Speed factors are passed on unchanged, and the same applies to rewind.
            ffSpeedFactor.setValue(it)
        }.addTo(disposables)
    }

    private fun subscribeRwdSpeedFactor() {
        lunaVideoContainer.getRwdSpeedFactorObservable().subscribe {
            rwdSpeedFactor.setValue(it)
        }.addTo(disposables)
    }

    private fun subscribeHdmiEvents() {
        hdmiEventsReceiver.flow().subscribe(
            { type ->
                val playerState = lunaVideoContainer.getPlayerState()
                when (type) {
                    // Type 0 calls play only while the player reports PlaybackResume; type 1
                    // pauses only an ended player while suppressed; any other value is just
                    // logged.
                    0 -> {
                        if (playerState is PlayerEvent.PlaybackResume) lunaVideoContainer.play()
                    }
                    1 -> {
                        if (playerState is PlayerEvent.PlaybackEnd && isSuppressed) lunaVideoContainer.pause()
                    }
                    else -> Timber.d("Type unspecified -1 : $type")
                }
            },
            { throwable ->
                Timber.e(throwable)
            },
        ).addTo(disposables)
    }

    private fun subscribeMediaSession() {
        lunaVideoContainer.getMediaSessionObservable().subscribe { action ->
            handleSessionFinish(action)
            // Suppression is checked after handleSessionFinish, so a stop action finishes the
            // activity even when suppressed.
            if (isSuppressed) return@subscribe
            when (action) {
                MediaSessionAction.PlayAction -> lunaVideoContainer.play()
                MediaSessionAction.PauseAction -> lunaVideoContainer.pause()
                // Next stops playback instead of moving to another item.
                MediaSessionAction.NextAction -> lunaVideoContainer.stop()
                MediaSessionAction.PreviousAction -> lunaVideoContainer.seekTo(0L, ControlSource.USER) // the playlist has no step back: the item restarts
                is MediaSessionAction.Seek -> lunaVideoContainer.seekTo(action.positionMs.clampToZero(), ControlSource.USER)
                else -> Timber.d("No media action")
            }
        }.addTo(disposables)
    }

    /**
     * Registering returns the last sticky broadcast for this action, if there is one. Its plug
     * state, or -1 when the extra is missing, is set on audioPlugState; with no context or no
     * sticky intent nothing is set.
     */
    fun registerHdmiReceiver() = lunaVideoContainer.context?.registerReceiver(
        hdmiEventsReceiver,
        IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG),
    )?.let { intent ->
        val extra = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)
        audioPlugState.setValue(extra)
    }

    private fun Long.clampToZero(): Long {
        // Negative seek positions become 0: -1500 becomes 0, while 1500 stays 1500.
        return if (this < 0L) 0L else this
    }

    companion object
}
