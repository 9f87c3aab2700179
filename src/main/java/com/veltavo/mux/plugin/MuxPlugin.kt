/*
 * Feeds player, lifecycle, ad and cast events into a Mux tracker that is built from the plugin
 * config. setAppMetadata fills the config from app params and replaces the tracker. Until then
 * every forwarding call is a null-safe no-op, so earlier events are dropped. onEvent subscribes to
 * the player's position, state and command streams, and each callback forwards to the tracker.
 * currentMedia links the two content callbacks: onContentResolutionStart starts tracking for a new
 * media id, and onContentChanged then pushes the video data once for that id.
 */
package com.veltavo.mux.plugin

import android.content.Context
import com.veltavo.mux.MuxPlayerTracker
import com.veltavo.mux.config.MuxPlayerConfig
import com.veltavo.mux.di.MuxKoinHolder
import com.veltavo.mux.log.MuxLogger
import com.veltavo.mux.muxStreamMediaItemMapper
import com.veltavo.mux.model.CustomerViewData
import com.veltavo.mux.utils.getString
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.PlayerCommand
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.VideoSize2
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import com.veltavo.videoplayer.common.plugin.PlayerEventListener
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.analytics.AnalyticsPlugin
import org.koin.ext.getFullName
import io.reactivex.disposables.CompositeDisposable

class MuxPlugin(
    val context: Context,
    val muxPluginConfig: MuxPlayerConfig,
    val muxTrackerFactory: MuxPlayerTracker.Factory = MuxPlayerTracker.Factory()
) : AnalyticsPlugin<MuxPlayerConfig>, PlayerEventListener {

    /**
     * Stays null until the first setAppMetadata call, and each later call replaces it.
     */
    private var tracker: MuxPlayerTracker? = null
    /**
     * The first value is the media id. The second is true once onContentChanged has pushed video
     * data for that id. onContentResolutionStart sets it to false, and ON_DESTROY resets the whole
     * pair to null.
     */
    private var currentMedia: Pair<String, Boolean>? = null
    /**
     * This is resolved from Koin only on first access, which happens in setAppMetadata when params
     * are non-empty.
     */
    private val castInteractor: Lazy<CastInteractor> = MuxKoinHolder.getOrCreateKoin(context).inject()

    /**
     * Holds the subscriptions made in onEvent. They are cleared both on re-registration and in
     * release.
     */
    private val disposables = CompositeDisposable()
    /**
     * Returned by listeners to declare which event types this plugin receives.
     */
    private val trackedEvents = listOf(
        PluginEventType.PLAYER_STATE,
        PluginEventType.LIFECYCLE,
        PluginEventType.VIDEO_METADATA,
        PluginEventType.AD_STATE,
        PluginEventType.CAST_STATE,
    )

    init {
        // Logging follows the same isEnabled flag that is later passed to the tracker as isDebug.
        MuxLogger.instance.setEnabled(muxPluginConfig.isEnabled)
    }

    override fun onEvent(playerApi: PlayerDataSource) {
        MuxLogger.instance.log("Registering to Player API")
        // Clearing first keeps a second registration from delivering every stream event twice.
        disposables.clear()
        disposables.add(
            playerApi.getPlayerPositionObservable(1000, 250, false)
                .subscribe {
                    // Position updates are wrapped as VideoPositionUpdated and routed through
                    // onCoreEvent, so they share its duration and playback-time path.
                    onMediaPosition(it)
                }
        )
        disposables.add(
            playerApi.playerStates.subscribe {
                onPlayerViewSize(it)
            }
        )
        disposables.add(
            playerApi.playerCommands.subscribe {
                onPlaybackFlagChanged(it)
            }
        )
    }

    override val listeners: List<PluginEventType> get() = trackedEvents

    override fun onPluginEvent(event: LifecycleEvent) {
        MuxLogger.instance.log("onLifeCycleEvent | ${event.name}")
        // After destroy, the cleared currentMedia makes the next content resolve count as new
        // media. The event is still forwarded below to the released tracker.
        if (event == LifecycleEvent.ON_DESTROY) {
            tracker?.release()
            currentMedia = null
        }
        tracker?.onPlayerLifecycleEvent(event)
    }

    override fun release() {
        MuxLogger.instance.log("release")
        // Only the stream subscriptions are dropped here; the tracker is kept.
        disposables.clear()
    }

    private fun onMediaPosition(mediaPosition: MediaPosition){
        onCoreEvent(
            PlayerEvent.VideoPositionUpdated(
                mediaPosition = mediaPosition
            )
        )
    }

    private fun onPlayerViewSize(playerViewSize: VideoSize2){
        tracker?.setPlayerMetrics(playerViewSize)
    }

    private fun onPlaybackFlagChanged(playerCommand: PlayerCommand){
        // Every command overwrites the value, so the most recent command decides whether "true" or
        // "false" is set.
        when(playerCommand){
            is PlayerCommand.Release -> tracker?.setVideoId("true")
            else -> tracker?.setVideoId("false")
        }
    }

    override fun onViewEvent(videoPlayerState: PlayerEvent2) {
        MuxLogger.instance.log("onPlayerEvent | ${videoPlayerState::class.getFullName()}")
        // Content resolution runs before setState, so the tracker is already started or updated
        // when it receives the event.
        if (videoPlayerState is PlayerEvent2.ContentResolveStart) {
            onContentResolutionStart(videoPlayerState.mediaItem, videoPlayerState.sessionId)
        }
        tracker?.setState(videoPlayerState)
    }

    override fun onCoreEvent(videoMetaData: PlayerEvent) {
        when (videoMetaData) {
            is PlayerEvent.VideoRendererFormat -> {
                MuxLogger.instance.log("VideoRendererFormat Video resolution ${videoMetaData.width}x${videoMetaData.height}")
                MuxLogger.instance.log("VideoRendererFormat frameRate: ${videoMetaData.frameRate} bitRate: ${videoMetaData.bitRate}")
                tracker?.onVideoMetaChanged(videoMetaData)
            }
            is PlayerEvent.VideoFramesDropped -> {
                MuxLogger.instance.log("VideoFramesDropped ${videoMetaData.count} ${videoMetaData.elapsedMs}")
            }
            is PlayerEvent.VideoPositionUpdated -> {
                // Each position tick sets duration and playback time and also calls
                // dispatchBufferStart.
                tracker?.setVideoDuration(videoMetaData.mediaPosition.durationMs)
                tracker?.setPlaybackTime(videoMetaData.mediaPosition.positionMs)
                tracker?.dispatchBufferStart()
            }
            is PlayerEvent.PlaybackStopped -> {
                tracker?.onLoadCompleted(videoMetaData)
            }
            is PlayerEvent.PlaybackFinished -> {
                tracker?.onLoadStarted(videoMetaData)
            }
            is PlayerEvent.StringPair -> {
                tracker?.onLoadCanceled(videoMetaData)
            }
            // These events are not tracked
            is PlayerEvent.MediaItemLoaded -> {

            }
            is PlayerEvent.MutableEvent ->{

            }
        }
    }

    override fun onAdEvent(event: AdEvent) {
        MuxLogger.instance.log("onAdEvent | ${event::class.getFullName()}")
        tracker?.onAdEvent(event)
    }

    override fun onContentChanged(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        MuxLogger.instance.log("onMediaLoaded ${mediaItem.mediaId}")

        // This skips repeats for the same id. For example, a resolve for "a" sets ("a", false);
        // the first onContentChanged for "a" pushes data and sets ("a", true); a second call then
        // returns here.
        if (currentMedia?.first == mediaItem.mediaId && currentMedia?.second == true) {
            MuxLogger.instance.log("onMediaLoaded |  Media item already updated")
            return
        }
        currentMedia = Pair(mediaItem.mediaId, true)
        val videoData = muxStreamMediaItemMapper(mediaItem)
        // The live flag is taken from the mapped video data.
        tracker?.updateVideoData(videoData, videoData.muxIsLive)
    }

    override fun onCastStateChanged(castState: CastState) {
        tracker?.onCastStateChanged(castState)
    }

    override fun setAppMetadata(appMetadata: AppMetadata) {
        // With empty params, the config keeps whatever values earlier calls or construction left,
        // and the tracker is still rebuilt.
        if (appMetadata.params.isNotEmpty()) {
            muxPluginConfig.customerPlayerData.muxViewerUserId =
                appMetadata.params.getString("VIEWER_USER_ID")
            muxPluginConfig.muxAppConfig.siteName =
                appMetadata.params.getString("SITE_ID").lowercase()
            // A missing or non-String AD_STRATEGY becomes null here, which resolves to "".
            val adStrategy = resolveAdStrategy(appMetadata.params["AD_STRATEGY"] as? String)
            muxPluginConfig.muxAppConfig.adStrategy = adStrategy
            // The cast side receives the same resolved strategy that the config stores.
            getCastInteractor().updateMetadata(mapOf("adStrategy" to adStrategy))
        }
        // Each call releases the previous tracker before replacing it.
        tracker?.release()
        // The new tracker reads the config after the updates above, so it sees the viewer id, site
        // name and ad strategy.
        tracker = muxTrackerFactory.create(
            context,
            muxPluginConfig.muxAppConfig,
            muxPluginConfig.customerPlayerData,
            isDebug = muxPluginConfig.isEnabled
        )
    }

    /**
     * Matches by substring in a fixed order, so "ad_free" wins over the others. For example,
     * "x_ad_free_ad_full" gives "ad_free". A null value or one with no match gives "".
     */
    private fun resolveAdStrategy(adValue: String?): String {
        return if (adValue != null) {
            when {
                adValue.contains("ad_free") -> "ad_free"
                adValue.contains("ad_light") -> "ad_light"
                adValue.contains("ad_full") -> "ad_full"
                else -> ""
            }
        } else {
            ""
        }
    }

    private fun getCastInteractor(): CastInteractor {
        return castInteractor.value
    }

    private fun onContentResolutionStart(mediaItem: MediaItem2, sessionId: String) {
        // Only the id is compared, not the flag. A repeated resolve for the same media just
        // attaches the new session id to the existing tracking.
        if (currentMedia?.first == mediaItem.mediaId) {
            tracker?.updateViewData(
                CustomerViewData(
                    muxViewSessionId = sessionId,
                )
            )
            MuxLogger.instance.log("onContentResolutionStart | Same media item detected, not reinitialising client")
            return
        }
        MuxLogger.instance.log("onContentResolutionStart | New media item detected, reinitialising client")
        // The previous media's tracking is stopped before tracking for the new item starts.
        tracker?.releaseAndStop()

        // The flag is false so that the next onContentChanged for this id still pushes video data.
        currentMedia = Pair(mediaItem.mediaId, false)

        tracker?.startTracking(
            muxStreamMediaItemMapper(mediaItem),
            CustomerViewData(
                muxViewSessionId = sessionId,
            )
        )
    }

}
