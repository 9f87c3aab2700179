/*
 * A factory, identified by its key, builds a plugin from an optional config. The plugin then
 * receives content changes and ad, core, view, lifecycle and cast events, and it exposes release.
 */
package com.veltavo.videoplayer.common.plugin

import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.plugin.ads.AdEvent

interface Plugin<CONFIG> {
    interface PluginFactory<CONFIG, PLUGIN: Plugin<CONFIG>> {
        fun getKey(): String
        fun build(
            config: PluginConfig? = null
        ): PLUGIN
    }

    interface PluginConfig
    val listeners: List<PluginEventType>
    fun release()

    fun onContentChanged(
        mediaItem: MediaItem2,
        appMetadata: AppMetadata
    )
    fun onAdEvent(event: AdEvent)
    fun onCoreEvent(event: PlayerEvent)
    fun onViewEvent(event: PlayerEvent2)
    fun onPluginEvent(event: LifecycleEvent)
    fun onCastStateChanged(state: CastState)
    /**
     * Default does nothing, so overriding is optional for each plugin.
     */
    fun setAppMetadata(appMetadata: AppMetadata) {}
}
