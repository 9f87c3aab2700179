package com.veltavo.luna.plugins.player;

import com.veltavo.videoplayer.common.plugin.Plugin;

/**
 * Player plugin factory
 */
public interface PlayerPlugin<CONFIG> extends Plugin.PluginFactory<CONFIG, Plugin<CONFIG>> {
}
