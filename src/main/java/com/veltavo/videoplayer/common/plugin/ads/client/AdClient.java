/*
 * Ad client plugin contract that adds an isReady readiness check to Plugin.
 */
package com.veltavo.videoplayer.common.plugin.ads.client;

import com.veltavo.videoplayer.common.plugin.Plugin;

/**
 * Ad Client Plugin.
 */
public interface AdClient<CONFIG> extends Plugin<CONFIG> {

    boolean isReady();
}
