/*
 * Connects the player's plugin callbacks to a PlaybackProgressReporter that is held for the
 * current content item. onContentChanged replaces the reporter using the item's id, channel, live
 * flag and report interval. View events and a lifecycle pause are forwarded to it, and onEvent
 * starts its reporting against the player data source. Each forward is skipped while no reporter
 * exists, and release drops the current one.
 */
package com.veltavo.luna.plugins.progress

import com.veltavo.pluginconfig.utils.getLongOrDefault
import com.veltavo.pluginconfig.utils.getStringOrDefault
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2 as VideoPlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import com.veltavo.videoplayer.common.plugin.PlayerEventListener
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.analytics.AnalyticsPlugin
import org.koin.ext.getFullName

internal class ProgressPlugin(
    private val progressReporterFactory: PlaybackProgressReporter.ReporterFactory
) : AnalyticsPlugin<ProgressPlugin.Companion>, PlayerEventListener {

    /**
     * Null before the first content item and after release; replaced on each content change.
     */
    private var progressReporter: PlaybackProgressReporter? = null

    private val eventTypes: List<PluginEventType> = listOf(
        PluginEventType.VIDEO_METADATA,
        PluginEventType.PLAYER_STATE,
        PluginEventType.LIFECYCLE
    )

    /**
     * Subscribes only to metadata, player state and lifecycle events.
     */
    override val listeners: List<PluginEventType>
        get() = eventTypes

    override fun onEvent(playerApi: PlayerDataSource) {
        // Each call restarts the reporter's pipeline, since startReporting clears the earlier one.
        progressReporter?.startReporting(playerApi)
    }

    override fun onAdEvent(event: AdEvent) {
    }

    override fun onPluginEvent(event: LifecycleEvent) {
        when (event) {
            // An app pause reaches the reporter as PlaybackEnd, so a last position can be
            // reported.
            LifecycleEvent.ON_PAUSE -> progressReporter?.emitPaused()
            else -> {
            }
        }
    }

    override fun onContentChanged(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        // The old reporter is stopped first so it cannot keep reporting for the previous item.
        progressReporter?.dispose()
        // Missing plugin data falls back to an empty channel and a 1000 ms interval; isLive is
        // false when the metadata or its stream type is absent.
        progressReporter = progressReporterFactory.create(
            mediaId = mediaItem.mediaId,
            channelId = mediaItem.pluginData.getStringOrDefault(
                key = "CHANNEL_ID",
                default = ""
            ),
            isLive = mediaItem.metadata?.videoStreamType?.isTerminal() ?: false,
            reportIntervalMs = mediaItem.pluginData.getLongOrDefault(
                key = "PROGRESS_REPORT_INTERVAL",
                default = 1000L
            )

        )
    }

    override fun onCoreEvent(videoMetaData: PlayerEvent) {
    }

    override fun onViewEvent(videoPlayerState: VideoPlayerState) {
        progressReporter?.emitPlayerState(videoPlayerState)
    }

    override fun release() {
        progressReporter?.dispose()
        progressReporter = null
    }

    override fun onCastStateChanged(castState: CastState) {

    }

    internal class ProgressPluginFactory(
        private val progressReporterFactory: PlaybackProgressReporter.ReporterFactory
    ) : Plugin.PluginFactory<Companion, ProgressPlugin> {

        override fun getKey(): String = ProgressPlugin::class.getFullName()

        /**
         * The config is ignored, and every built plugin shares the same reporter factory.
         */
        override fun build(config: Plugin.PluginConfig?): ProgressPlugin {
            return ProgressPlugin(progressReporterFactory)
        }
    }

    companion object
}
