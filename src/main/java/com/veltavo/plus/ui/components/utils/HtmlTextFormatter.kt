/*
 * String helpers for rich HTML text: one wraps text in a white font tag with either centering tags
 * or an inline style sheet, the other strips link targets.
 */
package com.veltavo.plus.ui.components.utils

import com.veltavo.plus.domain.model.ProfileState
import java.util.regex.Pattern

object HtmlTextFormatter {
    fun wrapRichText(richText: String, alias: ProfileState): String {
        val styles =
            "<style>*{font-family:'Roboto';font-weight:500;padding:0;margin:0;color:#fff}" +
                    "h4{font-size:14px;margin-bottom:24px}" +
                    "h5{font-size:16px;opacity:.7;margin-bottom:2px;line-height:18px;}" +
                    "h3{font-weight:900;font-size:22px;line-height:30px;margin-bottom:24px}" +
                    ":last-child{margin-bottom:5px}</style>"
        // The Idle profile state gets centering tags and no style block; every other state gets
        // the style sheet and no centering.
        val (styleBlock, prefix, suffix) =
            if (alias == ProfileState.Idle) Triple("", "<center>\n", "</center>\n") else Triple(styles, "", "")
        return "$styleBlock <font color='white'>$prefix $richText $suffix </font>"
    }

    fun stripHrefLinks(richText: String): String {
        // The match runs from href=" up to just before the next >, so the anchor tag stays but
        // loses its target and any attributes after it.
        val pattern = Pattern.compile("href=\"[^>]*")
        val matcher = pattern.matcher(richText)
        return matcher.replaceAll("")
    }
}
