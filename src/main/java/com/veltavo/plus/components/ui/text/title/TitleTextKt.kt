/*
 * Builds kicker text from a TitleValue: empty for Empty, the raw value for Text, and the same
 * seasonEpisodeText resource that episodeText uses for SeasonEpisode.
 */
package com.veltavo.plus.components.ui.text.title

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.text.title.TitleValue
import com.veltavo.plus.components.ui.DownloadStrings

@Composable
fun kickerText(kicker: TitleValue): String {
    return when (kicker) {
        is TitleValue.Empty -> ""
        is TitleValue.Text -> kicker.value
        is TitleValue.SeasonEpisode -> stringResource(DownloadStrings.seasonEpisodeText, kicker.season, kicker.episode)
    }
}
