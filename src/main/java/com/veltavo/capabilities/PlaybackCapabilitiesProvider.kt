/*
 * Builds one capabilities snapshot for the player by forwarding each query to DeviceCapabilities,
 * with screen size from DisplaySizeHelper. The snapshot is computed eagerly while the provider is
 * constructed, so construction opens and closes a DRM session and probes the codec list.
 */
package com.veltavo.capabilities

import android.content.Context
import com.veltavo.utils.DisplaySizeHelper
import com.veltavo.videoplayer.common.playbackinfo.capabilities.AudioFormat
import com.veltavo.videoplayer.common.playbackinfo.capabilities.Capabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.DisplayProperties
import com.veltavo.videoplayer.common.playbackinfo.capabilities.DrmCapabilities
import com.veltavo.videoplayer.common.playbackinfo.capabilities.PlaybackCapability
import com.veltavo.videoplayer.common.playbackinfo.capabilities.VideoCodec

/**
 * PlaybackCapabilitiesProvider
 *
 * This class is used to define the different playback capabilities of the device.
 * The class provides the following parameters:
 *
 *  - Display info
 *  - DRM capabilities
 *  - Video codecs
 *  - Audio decoders
 */
class PlaybackCapabilitiesProvider(
    context: Context,
    private val deviceCapabilities: DeviceCapabilities
) : PlaybackCapability {

    /**
     * Evaluated once at construction and never refreshed; this works because the constructor
     * property deviceCapabilities is assigned before this initializer calls the helpers below.
     */
    val capabilities: Capabilities = Capabilities(
        drmInfo = getDrmCapabilities(),
        displayProperties = getDisplayInfo(context),
        videoDecoders = getVideoCodecs(),
        audioDecoders = getAudioCapabilities()
    )

    private fun getAudioCapabilities(): List<AudioFormat> = deviceCapabilities.getAudioCapabilities()

    private fun getDisplayInfo(context: Context): DisplayProperties {
        val realSize = DisplaySizeHelper.getDisplaySize(context)
        // The same measured size fills both default and maximum dimensions; before Android N the
        // HDR list is only SDR.
        return DisplayProperties(
            defaultHeight = realSize.y,
            defaultWidth = realSize.x,
            maxHeight = realSize.y,
            maxWidth = realSize.x,
            supportedHdrTypes = deviceCapabilities.getSupportedHdrTypes()
        )
    }

    private fun getDrmCapabilities(): DrmCapabilities {
        return deviceCapabilities.getDrmCapabilities()
    }

    /**
     * Only hardware decoders are reported; software decoders are filtered out upstream.
     */
    private fun getVideoCodecs(): List<VideoCodec> {
        return deviceCapabilities.getVideoCodecs()
    }
}
