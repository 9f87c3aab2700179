/*
 * Declares ad controls: check whether an ad is playing, pause, resume, and attach an ad client.
 */
package com.veltavo.presenter;

import com.veltavo.videoplayer.common.plugin.ads.client.AdClient;

public interface AdControl {
    boolean isAdPlaying();

    void pauseAds();

    void resumeAds();

    void setClientAdPlugin(AdClient<?> adClient);

}
