package com.veltavo.videoplayer.common.playbackinfo.capabilities;

public enum AudioFormat {
    /**
     * For Dolby Digital (AC3).
     */
    DOLBY_DIGITAL,

    /**
     * For Dolby Digital Plus (E-AC3).
     */
    DOLBY_DIGITAL_PLUS,

    STEREO
}
