/*
 * Supplies the player with MuxPlugin instances built from one fixed config, under a key equal to
 * the factory's full class name.
 */
package com.veltavo.mux.plugin

import android.content.Context
import com.veltavo.mux.config.MuxPlayerConfig
import com.veltavo.videoplayer.common.plugin.Plugin
import org.koin.ext.getFullName

class MuxPluginFactory(
    context: Context,
    config: MuxPlayerConfig
) : Plugin.PluginFactory<MuxPlayerConfig, MuxPlugin> {

    /**
     * Every built plugin receives this application context.
     */
    private val appContext: Context = context.applicationContext
    private val pluginName: String = MuxPluginFactory::class.getFullName()
    val muxConfig: MuxPlayerConfig = config

    override fun getKey(): String {
        return pluginName
    }

    override fun build(config: Plugin.PluginConfig?): MuxPlugin {
        // The config argument is ignored, so each plugin shares the same muxConfig object.
        return MuxPlugin(appContext, muxPluginConfig = muxConfig)
    }
}
