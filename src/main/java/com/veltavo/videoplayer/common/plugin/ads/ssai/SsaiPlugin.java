/*
 * Combines the streams for ad events, ad break state and timed metadata with commands. These
 * commands set the content, pass in an ad event, seek to a millisecond position and supply ad
 * break time ranges.
 */
package com.veltavo.videoplayer.common.plugin.ads.ssai;

import com.veltavo.videoplayer.common.ads.AdTimeRange;
import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.metadata.MetadataSource;
import com.veltavo.videoplayer.common.plugin.ads.AdEvent;

import java.util.List;

public interface SsaiPlugin extends AdEventSource, SsaiStateSource, MetadataSource {

    void setContent(MediaItem2 mediaItem2);

    void onAdEvent(AdEvent adEvent);

    List<ObstructingView> getPlugins();

    void seekTo(long positionMs);

    void setAdBreaks(List<AdTimeRange> adTimeRanges);
}
