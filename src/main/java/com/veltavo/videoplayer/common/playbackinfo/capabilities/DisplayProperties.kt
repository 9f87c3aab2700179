package com.veltavo.videoplayer.common.playbackinfo.capabilities

/**
 * The display's size in pixels and the HDR formats it shows.
 */
data class DisplayProperties(
    val defaultHeight: Int,
    val defaultWidth: Int,
    val maxHeight: Int,
    val maxWidth: Int,
    val supportedHdrTypes: List<HdrFormat>
)
