/*
 * Holds either no episode text or a season number and an episode number, both plain Int values.
 */
package com.veltavo.plus.components.presentation.models.text.episode

sealed class EpisodeTextState {

    object Unspecified : EpisodeTextState()

    data class SeasonEpisode(
        val season: Int,
        val episode: Int
    ) : EpisodeTextState()
}
