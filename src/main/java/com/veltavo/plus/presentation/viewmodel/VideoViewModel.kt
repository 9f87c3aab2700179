/*
 * Bridges a playlist, player ad events, play-next overlay events and session starts to an MVI
 * store by dispatching ContentRatingViewState intents, and re-emits the store's state as
 * stateFlow. Index-based playback reads the list given to setVideoList. Up-next handling walks the
 * PlaylistModel passed to observePlayNextEvents and tracks its position in currentVideo. Each
 * observe method launches its own collector in viewModelScope, so it runs until the ViewModel is
 * cleared, and calling one twice adds a second collector.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.SingleEventLiveData
import com.veltavo.playnext.PlayNextEvent
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodel.state.ContentRatingViewState
import com.veltavo.plus.presentation.viewmodel.state.RatingDisplayState
import com.veltavo.plus.ui.components.mappers.VideoModelMapper as videoDetailMapper
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.models.extensions.getRatingPair
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * [ViewModel] that handles [Video] lists.
 * Supports operations on individual [Video] and lists of them such as setting a list, navigating by index and setting the current active video.
 * In addition, contains the list of all [Video] and the [currentVideo].
 */
class VideoViewModel constructor(
    private val dispatcherProvider: CoroutineDispatchers,
    private val videoReducer: MviStore<RatingDisplayState, ContentRatingViewState>
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so states emitted while nothing collects stateFlow are
     * dropped, and a late collector only sees later states.
     */
    private val mutableState = MutableSharedFlow<RatingDisplayState>()
    private val state: Flow<RatingDisplayState> = mutableState
    internal val stateFlow get() = state

    /**
     * Stays null until setVideoList is called; playVideoAt dispatches nothing while it is null or
     * empty.
     */
    private var videoList: List<Video?>? = null
    /**
     * Only selectNextVideo assigns this; while it is null, the playlist's initialSelection stands
     * in as the current id.
     */
    private var currentVideo: Video? = null

    val videoIndexEvent = SingleEventLiveData<Int>()
    /**
     * Stays -1 until playVideoAt assigns it, so hasSelectedVideo returns false until then.
     */
    var currentIndex: Int = -1
        private set

    /**
     * Runs after the property initializers above, so mutableState exists before the collector
     * starts emitting into it.
     */
    init {
        observePlayerState()
    }

    fun selectVideo(model: PlaylistModel) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Error is dispatched first, then StartVideo only if a video with the initialSelection
            // id exists and maps to a model.
            videoReducer.dispatch(ContentRatingViewState.Error)
            model.videoList.find { (it?.id ?: "") == model.initialSelection }?.run {
                videoDetailMapper(this)?.run {
                    videoReducer.dispatch(ContentRatingViewState.StartVideo(getRatingPair()))
                }
            }
        }
    }

    fun hasSelectedVideo(): Boolean {
        return currentIndex != -1
    }

    fun observeAdEvents(adClickEvent: Observable<AdEvent>) {
        viewModelScope.launch(dispatcherProvider.io) {
            adClickEvent.asFlow().collect {
                when (it) {
                    is AdEvent.AdRollStart -> {
                        videoReducer.dispatch(ContentRatingViewState.Hidden)
                    }
                    is AdEvent.AdRollEnd -> {
                        videoReducer.dispatch(ContentRatingViewState.Loading)
                    }
                    else -> {
                        Timber.d("No ad event")
                    }
                }
            }
        }
    }

    fun observePlayNextEvents(overlayPlayNextEvents: Observable<PlayNextEvent>, model: PlaylistModel) {
        viewModelScope.launch(dispatcherProvider.io) {
            overlayPlayNextEvents.asFlow().collect { playNextEvent ->
                when (playNextEvent) {
                    is PlayNextEvent.Shown -> {
                        selectNextVideo(model)

                        // If there was no next entry, currentVideo is unchanged and the same video
                        // is announced again; if currentVideo was never set, nothing is
                        // dispatched.
                        currentVideo?.run {
                            videoReducer.dispatch(
                                ContentRatingViewState.DisplayUpNextVideo(
                                    videoDetailMapper(this).getRatingPair()
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun observeSessionStart(sessionStartEvent: Observable<Unit>) {
        viewModelScope.launch(dispatcherProvider.io) {
            sessionStartEvent.asFlow().collect {
                // Each session start dismisses the rating display.
                dispatchPlaybackEnded()
            }
        }
    }

    // Forwards every state of the reducer to the exposed state flow.
    private fun observePlayerState() {
        viewModelScope.launch {
            videoReducer.state.collect {
                mutableState.emit(it)
            }
        }
    }

    // Moves currentVideo to the entry following the current one, if there is one.
    private fun selectNextVideo(playVideoModel: PlaylistModel) {
        val currentVideoId = currentVideo?.id ?: playVideoModel.initialSelection
        playVideoModel.videoList.run {
            // Example: ids [a, b, c] with current b give index 1, which passes since 1 < 2, so c
            // becomes current. Current c gives index 2 and is rejected, and a missing id gives -1.
            indexOfFirst { it?.id == currentVideoId }.takeIf { it >= 0 && it < size - 1 }?.let {
                currentVideo = this[it + 1]
            }
        }
    }

    fun playVideoAt(index: Int) {
        viewModelScope.launch(dispatcherProvider.main) {
            videoList?.takeIf { it.isNotEmpty() }?.get(index)?.let {
                videoDetailMapper(it)
            }?.run {
                videoReducer.dispatch(
                    ContentRatingViewState.StartVideo(getRatingPair())
                )
            }
        }
        // These are set right away, before the launched dispatch runs, and even when videoList is
        // null and nothing is dispatched.
        currentIndex = index
        videoIndexEvent.value = index
    }

    private fun dispatchPlaybackEnded() {
        viewModelScope.launch(dispatcherProvider.main) {
            videoReducer.dispatch(ContentRatingViewState.Dismissed)
        }
    }

    internal fun setVideoList(videoList: List<Video?>) {
        this.videoList = videoList
    }
}
