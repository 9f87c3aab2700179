/*
 * Represents a title as free text, a season-and-episode pair, or no title, so callers can match
 * every case.
 */
package com.veltavo.plus.components.presentation.models.text.title

sealed class TitleValue {

    companion object {

        const val DEFAULT_TYPE = 0

    }

    data class Text(val value: String): TitleValue()

    data class SeasonEpisode(val season: Int, val episode: Int): TitleValue()

    object Empty : TitleValue()
}
