/*
 * Pairs two optional dates, playableStart and playableEnd; either one may be null.
 */
package com.veltavo.plus.presentation.video.models

import java.util.Date

data class VideoAvailabilityWindow(
    val playableStart: Date?,
    val playableEnd: Date?
)
