/*
 * Combines a plugin, a seek-request listener and an ad timeline with an asynchronous call that
 * emits a stream URL for the given live flag, stream URL and metadata URL. Base is an empty
 * abstract factory type for such plugins.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai;

import com.veltavo.videoplayer.common.plugin.CoreEventListener;
import com.veltavo.videoplayer.common.plugin.Plugin;

import io.reactivex.Observable;

public interface SsaiStreamSource<CONFIG> extends Plugin<CONFIG>, CoreEventListener, SsaiTimeline {
    Observable<String> getStreamUrl(
        boolean isLive,
        String streamUrl,
        String metadataUrl
    );

    abstract class Base<CONFIG, PLUGIN extends Plugin<CONFIG>> implements Plugin.PluginFactory<CONFIG, PLUGIN> {

    }
}
