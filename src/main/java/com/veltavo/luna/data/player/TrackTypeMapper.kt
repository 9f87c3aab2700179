package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.ClosedCaptionType
import com.veltavo.tracks.MediaTrack2

/**
 * Transforms domain modules with relevant data to Luna domain models.
 */

internal fun MediaTrack2.CaptionTrack.toCaptionType() =
    if (hasAccessibilityFeatures) ClosedCaptionType.CLOSED_CAPTIONS else ClosedCaptionType.SUBTITLES
