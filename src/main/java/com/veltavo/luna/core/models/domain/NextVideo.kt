/*
 * A mutable holder for the next video and the reason it was picked, defaulting to USER.
 */
package com.veltavo.luna.core.models.domain

import com.veltavo.luna.core.models.data.Video
import com.veltavo.videoplayer.common.core.NextItemReason

data class NextVideo(var video: Video? = null, var playbackType: NextItemReason = NextItemReason.USER)
