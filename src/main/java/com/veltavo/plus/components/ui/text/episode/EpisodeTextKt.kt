/*
 * Turns an EpisodeTextState into display text during composition: SeasonEpisode fills the
 * seasonEpisodeText resource with season and episode, and Unspecified yields an empty string.
 */
package com.veltavo.plus.components.ui.text.episode

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.text.episode.EpisodeTextState
import com.veltavo.plus.components.ui.DownloadStrings

@Composable
fun episodeText(state: EpisodeTextState): String {
    return when (state) {
        is EpisodeTextState.SeasonEpisode -> stringResource(DownloadStrings.seasonEpisodeText, state.season, state.episode)
        is EpisodeTextState.Unspecified -> ""
    }
}
