/*
 * Carries the fields copied into a VideoError after successful recovery; by default the error is
 * reportable and handled.
 */
package com.veltavo.errors.recovery

import com.veltavo.videoplayer.common.utils.PlayerError

data class SuccessfulErrorRecoveryReport(
    val exception: Exception,
    val errorType: PlayerError = PlayerError.MediaCodecPlayerError.DrmUnknownError,
    val message: String? = null,
    val shouldBeReported: Boolean = true,
    val isHandled: Boolean = true
)
