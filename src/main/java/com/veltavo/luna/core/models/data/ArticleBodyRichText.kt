/*
 * Wraps one HTML rich-text block of an article body and converts single Sonic items or whole lists
 * of them.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SBodyRichText
import java.io.Serializable

data class ArticleBodyRichText(
    var richTextHtml: String?
) : Serializable {
    companion object {
        fun fromSonic(sBodyRichText: SBodyRichText) = ArticleBodyRichText(sBodyRichText.richTextHtml)

        /**
         * A null input list gives an empty list, never null.
         */
        fun fromSonicList(sBodyRichTexts: List<SBodyRichText>?) = sBodyRichTexts.orEmpty().map { fromSonic(it) }
    }
}
