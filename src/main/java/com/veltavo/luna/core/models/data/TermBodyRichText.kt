/*
 * Wraps one HTML rich-text block of a term. Unlike the article variant, it is not Serializable.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SBodyRichText

data class TermBodyRichText(
        val richTextHtml: String?
) {
    companion object {
        fun fromSonic(sBodyRichText: SBodyRichText) = TermBodyRichText(sBodyRichText.richTextHtml)

        /**
         * A null input list becomes an empty list.
         */
        fun fromSonicList(sBodyRichTexts: List<SBodyRichText>?): List<TermBodyRichText> =
                sBodyRichTexts.orEmpty().map { fromSonic(it) }
    }
}
