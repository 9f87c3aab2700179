package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.core.models.ClosedCaptionSettings

/**
 * Content playback state: full screen, captions, audio language and resolution.
 */
interface ContentInfo {
    val isFullScreen: Boolean
    val closedCaptions: ClosedCaptionSettings
    val audioLanguage: String
    val videoResolution: Dims
}
