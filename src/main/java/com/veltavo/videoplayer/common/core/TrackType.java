package com.veltavo.videoplayer.common.core;

/**
 * Names the general media track types.
 */
public enum TrackType {
    /**
     * OTHER covers every track that is neither video nor audio.
     */
    VIDEO, AUDIO, OTHER
}
