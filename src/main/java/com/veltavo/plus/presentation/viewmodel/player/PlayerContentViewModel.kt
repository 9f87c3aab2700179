/*
 * Decides whether a live channel or a video may start playing and publishes the outcome as a
 * PlayerOverlay on a shared flow that the UI collects. Each public load call launches a coroutine
 * on the main dispatcher and runs the access checks. It then either emits an error overlay or goes
 * through a common ad path. That path first runs AdTech initialization and the cast config sync on
 * the io dispatcher, then emits the load overlay on main, so setup always finishes before a load
 * overlay appears.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.adtech.AdTechSessionListener
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.extensions.isSupportedVideoType
import com.veltavo.plus.gi.common.ContentItem
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.castconfig.plugin.CastConfigSyncable
import com.veltavo.plus.presentation.viewmodel.model.PlayerOverlay
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyFilter
import com.veltavo.plus.ui.components.utils.findDefault
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PlayerContentViewModel(
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val playerSportsEventMapper: PlayerVideoMapper,
    private val dispatcherProvider: CoroutineDispatchers,
    private val adTechRegisterer: AdTechSessionListener,
    private val oneTrustCastRegisterer: CastConfigSyncable,
    private val sportsTaxonomyMapper: SportsTaxonomyFilter
) : PlaybackViewModel() {
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the value, and a value emitted while nothing collects is lost rather than kept for a later
     * collector.
     */
    private val _state: MutableSharedFlow<PlayerOverlay> = MutableSharedFlow()

    /**
     * Data streams used to notify the UI about the Plus logic set.
     */
    override fun getUiState(): MutableSharedFlow<PlayerOverlay> = _state

    /**
     * When checkAccess is set, the channel loads only for a logged-in session and a channel whose
     * hasLiveStream is exactly true. Otherwise an error overlay is emitted and no AdTech or cast setup
     * runs.
     */
    override fun loadVideo(
        channel: Channel,
        checkAccess: Boolean,
        onChannelLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        viewModelScope.launch(dispatcherProvider.main) {
            // With checkAccess false, the session is never read and the channel goes straight to
            // the ad path.
            if (checkAccess) {
                val sessionState = getUserLoginStateUseCase.getSession()
                // A null hasLiveStream counts as not live and takes the error branch.
                if (sessionState.isOn() && channel.hasLiveStream == true) {
                    loadChannelWithAds(channel = channel, onChannelLoadedCallback = onChannelLoadedCallback)
                } else {
                    _state.emit(
                        PlayerOverlay.DisplayErrorOverlay(
                            giAsset = channel.id?.let { ContentItem.Channel(it) },
                            overlayImageUrl = channel.images.findDefault()?.src.orEmpty()
                        )
                    )
                }
            } else {
                loadChannelWithAds(channel = channel, onChannelLoadedCallback = onChannelLoadedCallback)
            }
        }
    }

    /**
     * skipAds true routes through the taxonomy and playbackAllowed checks, while false calls
     * loadVideoWithAds directly with no check on the video at all.
     */
    override fun loadPlaybackItem(
        video: Video,
        skipAds: Boolean,
        watchFromStart: Boolean,
        onVideoLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        viewModelScope.launch(dispatcherProvider.main) {
            if (skipAds) {
                publishVideoByType(
                    video = video,
                    watchFromStart = watchFromStart,
                    onVideoLoadedCallback = onVideoLoadedCallback
                )
            } else {
                loadVideoWithAds(video = video, watchFromStart = watchFromStart, onChannelLoadedCallback = onVideoLoadedCallback)
            }
        }
    }

    /**
     * Non-sports path, where only playbackAllowed decides the outcome.
     */
    private suspend fun publishVideoState(
        video: Video,
        watchFromStart: Boolean,
        onVideoLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        when {
            video.playbackAllowed -> {
                loadVideoWithAds(video = video, watchFromStart = watchFromStart, onChannelLoadedCallback = onVideoLoadedCallback)
            }

            else -> {
                // The overlay carries a ContentItem.Video only when the id is non-null, and it
                // falls back to an empty image URL when no default image or src exists.
                _state.emit(
                    PlayerOverlay.DisplayErrorOverlay(
                        giAsset = video.id?.let { ContentItem.Video(it) },
                        overlayImageUrl = video.images.findDefault()?.src.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Sports path, which adds a supported-type check to the playbackAllowed check.
     */
    private suspend fun publishSportsEventState(
        video: Video,
        watchFromStart: Boolean,
        onVideoLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        when {
            // For example, a supported sports video with playbackAllowed false still lands here,
            // and the mapper receives false, so its overlay can reflect the blocked playback.
            !video.isSupportedVideoType() || !video.playbackAllowed -> {
                _state.emit(playerSportsEventMapper.toVideoModel(video, video.playbackAllowed))
            }

            else -> {
                loadVideoWithAds(
                    video = video,
                    watchFromStart = watchFromStart,
                    onChannelLoadedCallback = onVideoLoadedCallback
                )
            }
        }
    }

    private suspend fun publishVideoByType(
        video: Video,
        watchFromStart: Boolean,
        onVideoLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        // The categories alone choose the branch, so a video whose categories match the sports
        // taxonomy never reaches publishVideoState.
        if (sportsTaxonomyMapper.matchesSportsTaxonomy(video.categories)) {
            publishSportsEventState(
                video = video,
                watchFromStart = watchFromStart,
                onVideoLoadedCallback = onVideoLoadedCallback
            )
        } else {
            publishVideoState(
                video = video,
                watchFromStart = watchFromStart,
                onVideoLoadedCallback = onVideoLoadedCallback
            )
        }
    }

    /**
     * The callback is not invoked here; it travels inside the overlay for the UI to call once the
     * player has a container.
     */
    private suspend fun loadChannelWithAds(
        channel: Channel,
        onChannelLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        // withContext suspends until both calls return, so the emit below waits for this setup to
        // finish, and an exception from either call skips the emit.
        withContext(dispatcherProvider.io) {
            adTechRegisterer.initialize() // Initialize/register AdTech session listener
            oneTrustCastRegisterer.sync()
        }
        withContext(dispatcherProvider.main) {
            _state.emit(
                PlayerOverlay.LoadPlayerChannel(
                    channel = channel,
                    onChannelLoadedCallback = onChannelLoadedCallback
                )
            )
        }
    }

    /**
     * Same sequence as loadChannelWithAds, but it emits LoadPlayerVideo and forwards
     * watchFromStart; the callback parameter is passed on as onVideoLoadedCallback.
     */
    private suspend fun loadVideoWithAds(
        video: Video,
        watchFromStart: Boolean,
        onChannelLoadedCallback: (adContainer: VideoContainerView) -> Unit
    ) {
        withContext(dispatcherProvider.io) {
            adTechRegisterer.initialize() // Initialize/register AdTech session listener
            oneTrustCastRegisterer.sync()
        }
        // Switches back to main even when the caller is already on it, so the emit runs on the
        // main dispatcher whichever path led here.
        withContext(dispatcherProvider.main) {
            _state.emit(
                PlayerOverlay.LoadPlayerVideo(
                    video = video,
                    watchFromStart = watchFromStart,
                    onVideoLoadedCallback = onChannelLoadedCallback
                )
            )
        }
    }
}
