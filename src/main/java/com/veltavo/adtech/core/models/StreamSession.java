package com.veltavo.adtech.core.models;

/**
 * Identifies a stream and the way its playback started.
 */
public interface StreamSession {
    String getProviderId();
    String getStreamProviderSessionId();
    StreamType2 getStreamType();
    String getVideoId();
    StartReason getPlaybackType();
}
