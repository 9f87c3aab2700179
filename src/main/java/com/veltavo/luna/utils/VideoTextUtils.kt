package com.veltavo.luna.utils

import com.veltavo.luna.core.models.data.Video

/** Texts the player shows for a video. */
object VideoTextUtils {

    /** The line under the video's name: its show's or sport's title. */
    fun subTitleOf(video: Video): String = video.title
}
