package com.veltavo.videoplayer.common.core;

/**
 * Indicates the reason {@link Playlist#playNext(PlaybackTrigger, NextItemReason)} is being called.
 */
public enum NextItemReason {
    USER,
    AUTO,
    CONTINUOUS,
    END_CARD,
    /**
     * Used when playNext is called without a reason.
     */
    UNKNOWN
}
