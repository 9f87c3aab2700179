package com.veltavo.adtech.nielsen.dcr.domain;

import com.veltavo.adtech.common.StreamPosition;

import java.util.Date;

/**
 * Common fields of a Nielsen playback event, with timestamp and session id.
 */
public interface NielsenPlaybackEvent {

    Date getTimestamp();

    String getSessionId();

    NielsenDcrMessage.EventType2 getEventType();

    StreamPosition getPosition();

    NielsenDcrMessage.AssetType getType();
}
