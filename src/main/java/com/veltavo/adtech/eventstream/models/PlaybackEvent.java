/*
 * Gives the common shape of playback events: id, duration, content with stream type and video id,
 * content and stream positions, provider session id and start reason.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.StartReason;

public interface PlaybackEvent {
    interface PlaybackContent {
        StreamType2 getStreamType();
        String getVideoId();
    }

    enum StreamType2 {
        VOD,
        CHANNEL,
        LIVE
    }

    Duration getEventDuration();
    String getId();
    PlaybackContent getContent();
    StreamPosition getContentPosition();
    StreamPosition getStreamPosition();
    String getStreamProviderSessionId();
    StartReason getStartReason();
}
