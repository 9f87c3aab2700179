package com.veltavo.plus.extensions

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.utils.RatingsMapper

/**
 * Formats the ratings information of the given [Channel] into a single trimmed string.
 * @return Returns the formatted ratings information of this [Channel].
 */
fun Channel.formatFullName(): String {
    val ratingsInfo = RatingsMapper.getRatingsInfo(this.contentRatings, this.contentDescriptors)
    // Trimming removes the stray space when either part is blank, so "PG " becomes "PG".
    return "${ratingsInfo.first} ${ratingsInfo.second}".trim()
}
