package com.veltavo.videoplayer.common.playbackinfo.capabilities;

/**
 * Represents a High Dynamic Range format.
 */
public enum HdrFormat {
    /**
     * For HDR10 content.
     */
    HDR10,

    /**
     * For Dolby Vision content.
     */
    DOLBY_VISION,

    /**
     * For non-HDR content.
     */
    SDR
}
