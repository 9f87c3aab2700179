/*
 * Describes a session event, a playback request, stream initiation or exit before start, with id,
 * video id and start reason, outside the PlaybackEvent hierarchy.
 */
package com.veltavo.adtech.eventstream.models;

import com.veltavo.adtech.core.models.StartReason;

public interface SessionEvent {
    enum SessionEventType {
        PLAYBACK_REQUEST("playbackRequest"),
        STREAM_INITIATE("streamInitiate"),
        EXIT_BEFORE_START("exitBeforeStart");

        SessionEventType(String value) {}
    }

    SessionEventType getEventType();
    String getId();
    String getVideoId();
    StartReason getStartReason();
}
