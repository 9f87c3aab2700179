/*
 * Gives player view models one base that both implements PlayerInteractor and forwards its calls
 * to an injected PlayerInteractor, so prepare, submitEvent and getUpdates all reach that one
 * subscription handler. Subclasses supply the playback controls, the control and ad event flows,
 * and the content and GI callbacks.
 */
package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError
import com.veltavo.plus.presentation.viewmodel.model.ScreenEvent
import com.veltavo.plus.presentation.viewmodel.model.ShowAction

import kotlinx.coroutines.flow.Flow

abstract class BasePlayerSubscriptionViewModel(
    private val playerSubscriptionEvent: PlayerInteractor
) : DisposableViewModel(), PlayerInteractor {
    abstract val controlEvents: Flow<ScreenEvent>

    abstract fun pausePlayback()
    abstract fun releasePlayer()
    abstract fun setFullscreen(isE911fullScreen: Boolean)
    abstract fun onPlayerReady()
    abstract fun onGiEvent(contentItem: ContentItem?)
    abstract fun onPlaybackStarted()
    abstract fun onContentSelected(video: Video?)
    abstract fun playVideo(shouldPlay: Boolean, videoType: VideoType, isE911FullScreen: Boolean)
    abstract val adEvents: Flow<ShowAction?>
    /**
     * Suspends until the wrapped interactor's prepare returns, so callers must run it from a
     * coroutine.
     */
    override suspend fun prepare() {
        playerSubscriptionEvent.prepare()
    }

    override fun submitEvent(userSubscription: SubscriptionState) {
        playerSubscriptionEvent.submitEvent(userSubscription)
    }

    /**
     * Hands back the wrapped interactor's updates flow itself, so collectors see whatever
     * plan-upgrade errors, or nulls, it emits.
     */
    override fun getUpdates(): Flow<PlanUpgradeError?> = playerSubscriptionEvent.updates
}
