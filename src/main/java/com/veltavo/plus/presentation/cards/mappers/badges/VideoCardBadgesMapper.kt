/*
 * Builds the badge list for a video card from a triple of an optional HDR badge, the time text and
 * a genre string. Each part maps to a badge or to null. listOfNotNull drops the nulls and keeps
 * the order live, HDR, genre.
 */
package com.veltavo.plus.presentation.cards.mappers.badges

import arrow.core.Option
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoCardMapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge.Custom
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge.GenreVideoCardBadge
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge.PlainVideoCardBadge

class VideoCardBadgesMapper : VideoCardMapper {

    /**
     * An empty genre gives no badge; for example, "" maps to null.
     */
    private fun toLabelBadge(genre: String): GenreVideoCardBadge? = if (genre.isNotEmpty()) GenreVideoCardBadge(genre) else null

    private fun toHdrBadge(hdrBadge: Option<Custom>): Custom? = hdrBadge.orNull()

    /**
     * Only live time text produces a badge, and that badge is the plain one.
     */
    private fun toTimeBadge(timeText: TimeText): PlainVideoCardBadge? =
        if (timeText is TimeText.Live) PlainVideoCardBadge else null

    /**
     * Example: (None, Live, "Drama") gives [PlainVideoCardBadge, GenreVideoCardBadge("Drama")].
     */
    override fun map(param: Triple<Option<Custom>, TimeText, String>): List<VideoCardBadge> = listOfNotNull(
        toTimeBadge(param.second), toHdrBadge(param.first), toLabelBadge(param.third)
    )
}
