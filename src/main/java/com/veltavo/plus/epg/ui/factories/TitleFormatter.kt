/*
 * A function object that joins a prefix and a title through the localized prefixed-title format
 * string.
 */
package com.veltavo.plus.epg.ui.factories

import android.content.Context
import com.veltavo.plus.epg.EpgStrings

class TitleFormatter(private val context: Context) : (String, String) -> String {

  override fun invoke(prefix: String, title: String): String {
    return context.getString(EpgStrings.prefixedTitleText, prefix, title)
  }
}
