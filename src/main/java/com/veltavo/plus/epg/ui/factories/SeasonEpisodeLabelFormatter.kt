/*
 * A function object that formats the season and episode numbers, in that order, into the localized
 * season-episode label.
 */
package com.veltavo.plus.epg.ui.factories

import android.content.Context
import com.veltavo.plus.epg.EpgStrings

class SeasonEpisodeLabelFormatter(private val context: Context) :
  (Int, Int) -> String {

  override fun invoke(season: Int, episode: Int): String {
    return context.getString(EpgStrings.seasonEpisodeLabel, season, episode)
  }
}
