/*
 * Builds the plugin from the application context and is keyed by its own class name. Constructing
 * the factory also creates an EventStreamCastMarker.
 */
package com.veltavo.eventstreamcast

import android.content.Context
import com.veltavo.videoplayer.common.plugin.Plugin

class EventStreamCastPluginFactory(
    private val context: Context,
) :
    Plugin.PluginFactory<EventStreamCastMarker, EventStreamCastPlugin> {

    override fun getKey(): String = this::class.java.name

    init {
        EventStreamCastMarker()
    }

    override fun build(config: Plugin.PluginConfig?): EventStreamCastPlugin {
        return EventStreamCastPlugin.create(context.applicationContext)
    }
}
