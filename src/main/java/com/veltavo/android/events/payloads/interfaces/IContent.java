package com.veltavo.android.events.payloads.interfaces;

import com.veltavo.android.events.payloads.enums.StreamType;

/**
 * Identifies the played video and its stream type.
 */
public interface IContent {
    StreamType getStreamType();

    String getVideoId();
}
