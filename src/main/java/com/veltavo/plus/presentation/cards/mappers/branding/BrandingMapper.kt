/*
 * Both methods ignore the first string of the pair and return the second, turning null into an
 * empty string.
 */
package com.veltavo.plus.presentation.cards.mappers.branding

import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardSubtitleMapper

class BrandingMapper : VideoCardSubtitleMapper {

    override fun toSubtitle(param: Pair<String?, String?>) = param.second.orEmpty()

    override fun map(param: Pair<out String?, out String?>) = param.second.orEmpty()
}
