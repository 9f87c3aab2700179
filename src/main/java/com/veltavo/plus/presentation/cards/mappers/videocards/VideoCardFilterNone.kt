/*
 * Supplies a video card flag mapper that returns false for every input.
 */
package com.veltavo.plus.presentation.cards.mappers.videocards

import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardFlagMapper

internal class VideoCardFilterNone : VideoCardFlagMapper {
    override fun map(param: String): Boolean = false
}
