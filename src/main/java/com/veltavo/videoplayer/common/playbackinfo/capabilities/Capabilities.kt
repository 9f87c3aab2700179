/*
 * Bundles the device's DRM info, display properties and supported video and audio decoders.
 */
package com.veltavo.videoplayer.common.playbackinfo.capabilities

data class Capabilities(
    val drmInfo: DrmCapabilities,
    val displayProperties: DisplayProperties,
    val videoDecoders: List<VideoCodec>,
    val audioDecoders: List<AudioFormat>
)
