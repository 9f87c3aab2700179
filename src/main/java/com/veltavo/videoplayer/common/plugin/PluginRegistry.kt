/*
 * Stores plugin factories keyed by getKey(); a repeated key replaces the earlier one.
 */
package com.veltavo.videoplayer.common.plugin

open class PluginRegistry(
) {
    private var map = hashMapOf<String, Plugin.PluginFactory<*, *>>()
    val plugins: List<Plugin.PluginFactory<*, *>> get() = map.values.toList()
    fun register(factory: Plugin.PluginFactory<*, *>) { map[factory.getKey()] = factory }
}
