/*
 * Turns player callbacks into one-shot UI events on two shared flows: actions on adEvents and
 * screen states on controlEvents. Most entry points launch a main-dispatcher coroutine that emits
 * a fixed event, some carrying the stored video or paymentGateway. Those two values change only
 * through onContentSelected and onGiEvent, so they must be set before the calls that read them.
 * For playback that is neither live nor VOD, playVideo checks the session, polls each second until
 * the stored video is available, reloads it by id and emits a state from the session and
 * playbackAllowed.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.features.ContentFeature
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.providers.PaymentMethodProvider
import com.veltavo.plus.presentation.viewmodel.model.ScreenEvent
import com.veltavo.plus.presentation.viewmodel.model.ShowAction
import com.veltavo.plus.ui.components.mappers.VideoModelMapper as videoDetailMapper
import com.veltavo.plus.ui.components.utils.isAvailableNow
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel that emits player screen events and actions depending on the login state
 * and the availability of the current video.
 */
class PlayerViewModel2(
    private val contentFeature: ContentFeature,
    playerSubscriptionEvent: PlayerInteractor,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val dispatcherProvider: CoroutineDispatchers,
    private val platformPaymentGatewayProvider: PaymentMethodProvider
) : BasePlayerSubscriptionViewModel(playerSubscriptionEvent) {

    companion object {
        const val ONE_SECOND = 1000L
    }

    var video: Video? = null
        private set
    var paymentGateway: ContentItem? = null
        private set

    /**
     * Neither flow has replay or a buffer, so emit suspends until collectors take the value, and a
     * value emitted with no active collector is dropped.
     */
    private val playerStateFlow: MutableSharedFlow<ScreenEvent> = MutableSharedFlow()
    private val commandFlow: MutableSharedFlow<ShowAction> = MutableSharedFlow()

    override val adEvents: MutableSharedFlow<ShowAction>
        get() = commandFlow

    override val controlEvents: MutableSharedFlow<ScreenEvent>
        get() = playerStateFlow

    override fun onPlayerReady() {
        viewModelScope.launch(dispatcherProvider.main) {
            adEvents.emit(ShowAction.ShowHome)
        }
    }

    override fun onPlaybackStarted() {
        viewModelScope.launch(dispatcherProvider.main) {
            // Carries whatever onGiEvent last stored, which is null if it was never called.
            adEvents.emit(ShowAction.ShowSignUp(paymentGateway))
        }
    }

    override fun onContentSelected(value: Video?) {
        video = value
    }

    override fun onGiEvent(value: ContentItem?) {
        paymentGateway = value
    }

    /**
     * A session reporting isOn() with playbackAllowed gives Close, with playback not allowed gives
     * Finish, and any other session gives Refresh.
     */
    private fun emitPlaybackState(video: Video) {
        viewModelScope.launch(dispatcherProvider.main) {
            if (getUserLoginStateUseCase.getSession().isOn()) {
                if (video.playbackAllowed) {
                    controlEvents.emit(ScreenEvent.Close)
                } else {
                    controlEvents.emit(ScreenEvent.Finish)
                }
            } else {
                controlEvents.emit(ScreenEvent.Refresh)
            }
        }
    }

    private suspend fun pollVideoAvailability() {
        // The loop below keeps checking this snapshot, so later changes to the video property do
        // not affect it.
        val video = video ?: return
        // The delay runs before each check, so the first test comes one second after the call. The
        // loop ends only when the video is available, or when viewModelScope is cancelled during a
        // delay.
        while (delay(ONE_SECOND).run { !videoDetailMapper(video).isAvailableNow() }) { /* waits until the video becomes available */
        }
        // Uses the current video property's id, which may differ from the polled snapshot.
        loadCurrentVideo()
    }

    private fun loadCurrentVideo() {
        video?.id?.loadVideoById()
    }

    /**
     * Only the first emitted value is taken (take(1)), so a multi-value source still yields one
     * reload and one playback-state emission.
     */
    private fun String.loadVideoById() {
        // Fetching runs on the io scheduler and results arrive on the main thread. The
        // subscription joins disposables.
        contentFeature
            .getVideo(this)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    // The loaded value replaces the stored video before the state is emitted for
                    // it.
                    onContentSelected(it)
                    video?.let(::emitPlaybackState)
                },
                { Timber.e(it) }
            ).addTo(disposables)
    }

    private suspend fun checkLoginAndEmit() {
        when (getUserLoginStateUseCase.getSession()) {
            Switch2.Off -> prepare()
            Switch2.On -> controlEvents.emit(ScreenEvent.Retry)
        }
        // Polling starts only after the session branch finishes, in the same coroutine.
        pollVideoAvailability()
    }

    override fun playVideo(
        watchFromStart: Boolean,
        sportsEventType: VideoType,
        isLive: Boolean
    ) {
        viewModelScope.launch(dispatcherProvider.main) {
            when {
                // For example, live with watchFromStart gives Close, while VOD that is not live
                // gives Back whatever watchFromStart is. Any other type that is not live goes to
                // checkLoginAndEmit.
                isLive || sportsEventType == VideoType.VOD -> {
                    if (watchFromStart && isLive) {
                        controlEvents.emit(ScreenEvent.Close)
                    } else {
                        controlEvents.emit(ScreenEvent.Back)
                    }
                }
                else -> checkLoginAndEmit()
            }
        }
    }

    override fun releasePlayer() {
        viewModelScope.launch(dispatcherProvider.main) {
            adEvents.emit(ShowAction.ShowAllPlans(paymentGateway))
        }
    }

    override fun pausePlayback() {
        viewModelScope.launch(dispatcherProvider.main) {
            adEvents.emit(ShowAction.ShowSettings)
        }
    }

    override fun setFullscreen(watchFromStart: Boolean) {
        viewModelScope.launch(dispatcherProvider.main) {
            // With no stored video, nothing is emitted.
            video?.let {
                adEvents.emit(ShowAction.ShowVideoPlayer(watchFromStart, it))
            }
        }
    }
}
