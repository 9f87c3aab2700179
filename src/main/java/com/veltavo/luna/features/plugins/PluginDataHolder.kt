/*
 * Holds the metadata handed out to plugins; mergeParams swaps in a new AppMetadata whose params
 * are the old ones plus the new entries.
 */
package com.veltavo.luna.features.plugins

import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.DataProvider
import com.veltavo.videoplayer.common.plugin.PluginRegistry

class PluginDataHolder : PluginRegistry(), DataProvider {
    private var data: AppMetadata = AppMetadata()

    override fun getData(): AppMetadata = data

    fun mergeParams(params: Map<String, Any>) {
        // Kotlin map plus lets an incoming key overwrite the existing value for that key.
        data = AppMetadata(params = data.params + params)
    }
}
