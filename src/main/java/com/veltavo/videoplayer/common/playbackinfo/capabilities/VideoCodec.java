package com.veltavo.videoplayer.common.playbackinfo.capabilities;

public enum VideoCodec {

    /**
     * For H.264 content.
     */
    H264,

    /**
     * For H.265 content.
     */
    H265,

    /**
     * For VP9 content.
     */
    VP9
}
