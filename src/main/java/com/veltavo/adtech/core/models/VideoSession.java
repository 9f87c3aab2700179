package com.veltavo.adtech.core.models;

/**
 * Pairs a session token with the video it belongs to.
 */
public interface VideoSession {
    String getSessionToken();
    String getVideoId();
}
