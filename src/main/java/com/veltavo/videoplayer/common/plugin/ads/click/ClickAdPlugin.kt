/*
 * Declares ad-click plugins, which add dismiss() to Plugin, and an abstract factory base for them.
 */
package com.veltavo.videoplayer.common.plugin.ads.click

import com.veltavo.videoplayer.common.plugin.Plugin

interface ClickAdPlugin<CONFIG> : Plugin<CONFIG> {
    fun dismiss()

    abstract class ClickAdPluginBase<CONFIG, PLUGIN : Plugin<CONFIG>> : Plugin.PluginFactory<CONFIG, PLUGIN>
}
