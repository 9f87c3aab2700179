/*
 * A function object that formats an episode number with the localized episodic label string.
 */
package com.veltavo.plus.epg.ui.factories

import android.content.Context
import com.veltavo.plus.epg.EpgStrings

class EpisodeLabelFormatter(private val context: Context) : (Int) -> String {

  override fun invoke(episode: Int): String {
    return context.getString(EpgStrings.episodicLabel, episode)
  }
}
