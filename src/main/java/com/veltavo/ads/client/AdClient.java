/*
 * Ad client contract for a readiness check, start and listener registration; the listener type is
 * fully qualified because it shares this interface's simple name.
 */
package com.veltavo.ads.client;

public interface AdClient {

    boolean isReady();

    void start();

    void setAdListener(com.veltavo.videoplayer.common.plugin.ads.client.AdClient<?> adListener);
}
