/*
 * Plugin config that supplies the SSAI plugin and the FrameLayout used as the ad container.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai;

import android.widget.FrameLayout;

import com.veltavo.videoplayer.common.plugin.Plugin;

public interface SsaiView extends Plugin.PluginConfig {
    SsaiPlugin getSsaiPlugin();

    FrameLayout getAdContainer();
}
