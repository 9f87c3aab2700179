package com.veltavo.videoplayer.common.plugin.ads.client;

import com.veltavo.videoplayer.common.plugin.Plugin;

/**
 * This interface represents listener for {@link AdClient}.
 */
public interface AdClientListener extends Plugin.PluginConfig {
}
