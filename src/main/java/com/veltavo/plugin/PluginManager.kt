/*
 * Builds plugin instances from the registry's factories and fans player events out to them.
 * buildPlugins must run first, since every member that reads plugins throws
 * UninitializedPropertyAccessException before the lateinit list is set. Most notify methods reach
 * only plugins whose listeners contain the matching PluginEventType, while notifyMediaLoaded
 * reaches every plugin and notifyAdClickPlugins picks by type. The first CoreEventListener plugin
 * becomes the single seek handler that handleSeekRequest forwards to. When the registry also
 * implements DataProvider, its data is given as app metadata both at build time and at media load.
 */
package com.veltavo.plugin

import com.veltavo.exoplayer.SeekMediator
import com.veltavo.playerview.AdPluginContainer
import com.veltavo.player.cast.state.CastState
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.core.SeekRequest
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.CoreEventListener
import com.veltavo.videoplayer.common.plugin.DataProvider
import com.veltavo.videoplayer.common.plugin.LifecycleEvent
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import com.veltavo.videoplayer.common.plugin.PlayerEventListener
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.PluginEventType
import com.veltavo.videoplayer.common.plugin.PluginRegistry
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdPlugin
import com.veltavo.videoplayer.common.plugin.ads.client.AdClient
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiStreamSource

class PluginManager(
    private val pluginFactoryProvider: PluginRegistry,
    private val pluginPlayerApi: PlayerDataSource,
    private val seekMediator: SeekMediator
) {

    private lateinit var plugins: List<Plugin<*>>
    /**
     * Null until a CoreEventListener plugin registers; afterwards it keeps the first one, and
     * nothing here resets it.
     */
    private var seekHandler: CoreEventListener? = null
    private val logTag = PluginManager::class.java.simpleName

    /**
     * Returns the first match in factory order, or null when no plugin is an SsaiStreamSource.
     */
    fun getSsaiPlugin(): SsaiStreamSource<*>? = plugins.firstOrNull { it is SsaiStreamSource<*> } as? SsaiStreamSource<*>

    fun getAdClient(): AdClient<*>? = plugins.firstOrNull { it is AdClient<*> } as? AdClient<*>

    fun notifyAdClickPlugins() {
        // Every ClickAdPlugin is dismissed, whatever its listeners contain.
        plugins.filterIsInstance<ClickAdPlugin<*>>().forEach { clickAdPlugin ->
            clickAdPlugin.dismiss()
        }
    }

    fun notifyAdEvent(adEvent: AdEvent) {
        // Plugins without AD_STATE in their listeners never see ad events; delivery follows the
        // build order.
        plugins.filter { plugin -> plugin.listeners.contains(PluginEventType.AD_STATE) }.forEach { it.onAdEvent(adEvent) }
    }

    fun notifyCastState(castState: CastState) {
        plugins.filter { plugin -> plugin.listeners.contains(PluginEventType.CAST_STATE) }.forEach { it.onCastStateChanged(castState) }
    }

    fun notifyLifecycleEvent(event: LifecycleEvent) {
        plugins.filter { plugin -> plugin.listeners.contains(PluginEventType.LIFECYCLE) }.forEach { it.onPluginEvent(event) }
    }

    fun onVideoMetaData(videoMetaData: PlayerEvent) {
        // A MediaItemLoaded event goes to every plugin through notifyMediaLoaded; any other event
        // reaches only VIDEO_METADATA listeners.
        if (videoMetaData is PlayerEvent.MediaItemLoaded) {
            Logger.instance.logMessage("VST: Media loaded calling onMediaLoaded of plugins...")
            // The smart cast holds because pluginFactoryProvider is a private val.
            if (pluginFactoryProvider is DataProvider) {
                notifyMediaLoaded(videoMetaData.mediaItem, pluginFactoryProvider.getData())
            } else {
                notifyMediaLoaded(videoMetaData.mediaItem)
            }
        } else {
            notifyVideoMetaData(videoMetaData)
        }
    }

    fun notifyPlayerState(videoPlayerState: PlayerEvent2) {
        plugins.filter { plugin -> plugin.listeners.contains(PluginEventType.PLAYER_STATE) }.forEach { it.onViewEvent(videoPlayerState) }
    }

    fun handleSeekRequest(seekRequest: SeekRequest) {
        // With no seek handler registered the request is dropped without any call.
        seekHandler?.run { onCoreEvent(seekRequest) }
    }

    fun buildPlugins(pluginsBuildParams: AdPluginContainer) {
        // One plugin per factory, kept in the registry's order.
        plugins = pluginFactoryProvider.plugins.map { factory ->
            val plugin = when (factory) {
                is SsaiStreamSource.Base<*, *> -> factory.build(pluginsBuildParams.adTechPluginContainer)
                is ClickAdPlugin.ClickAdPluginBase<*, *> -> factory.build(pluginsBuildParams.adClickPluginContext)
                else -> factory.build()
            }
            if (pluginFactoryProvider is DataProvider) {
                plugin.setAppMetadata(pluginFactoryProvider.getData())
            }
            // Registering inside map lets the seek handler be the first CoreEventListener in
            // factory order.
            registerPlugin(plugin)
            plugin
        }
    }

    /**
     * Without a DataProvider the plugins receive a default AppMetadata().
     */
    fun notifyMediaLoaded(mediaItem: MediaItem2, appMetadata: AppMetadata = AppMetadata()) {
        plugins.forEach {
            it.onContentChanged(mediaItem, appMetadata)
            // PlayerEventListener plugins also receive the player API right after their own
            // onContentChanged call.
            if (it is PlayerEventListener) {
                it.onEvent(pluginPlayerApi)
            }
        }
    }

    fun notifyVideoMetaData(event: PlayerEvent) {
        plugins.filter { plugin -> plugin.listeners.contains(PluginEventType.VIDEO_METADATA) }.forEach { it.onCoreEvent(event) }
    }

    fun registerPlugin(plugin: Plugin<*>) {
        // Only CoreEventListener plugins need registration; any other plugin passes through
        // unchanged.
        when (plugin) {
            is CoreEventListener -> {
                if (seekHandler == null) {
                    seekHandler = plugin
                    // Mediation is enabled once, when the first handler is taken.
                    seekMediator.enableMediation()
                } else {
                    Logger.instance.logTagged(logTag, "Cannot register more than one player seek handler plugins. Only the first one is allowed.")
                }
            }
        }
    }

    fun releasePlugins() {
        // The list is not cleared, so a second call releases the same instances again.
        plugins.forEach { it.release() }
    }
}
