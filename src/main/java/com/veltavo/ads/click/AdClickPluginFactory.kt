/*
 * Builds AdClickPlugin instances for the plugin framework from a shared config and registers them
 * under this class's fully qualified name.
 */
package com.veltavo.ads.click

import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdContext as AdClickPluginContext
import com.veltavo.videoplayer.common.plugin.ads.click.ClickAdPlugin
import org.koin.ext.getFullName

class AdClickPluginFactory(
    var config: DiscoveryAdClickPluginConfig
) : ClickAdPlugin.ClickAdPluginBase<DiscoveryAdClickPluginConfig, AdClickPlugin>() {

    /**
     * The plugin config is cast to the click-ad context, so a null or a different type throws.
     * Because config is a var, each build uses its current value.
     */
    override fun build(pluginConfig: Plugin.PluginConfig?): AdClickPlugin {
        return AdClickPlugin.createPlugin(
            view = pluginConfig as AdClickPluginContext,
            config = config
        )
    }

    override fun getKey() = TAG

    companion object {
        /**
         * Fully qualified class name, returned as the registration key.
         */
        private val TAG = AdClickPluginFactory::class.getFullName()
    }
}
