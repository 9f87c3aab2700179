/*
 * Converts a sonic-client STerm into the app's Term model, copying the scalar fields and mapping
 * nested options, body rich text, consent and kind through their own factory methods.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.STerm
import java.util.Date

data class Term(
        val id: String?,
        val activeFrom: Date?,
        val publishDate: Date?,
        val mandatory: Boolean,
        val autoConsent: Boolean,
        val options: List<TermOption>?,
        val version: String?,
        val richTextHtml: List<TermBodyRichText>,
        val consent: Consent?,
        val kind: TermKind?
) {
    companion object TermFactory {
        /**
         * Nullable nested fields go through let, so an absent options, consent or kind stays null.
         * The body is always passed to TermBodyRichText.fromSonicList, which supplies the non-null
         * richTextHtml list.
         */
        fun fromTerm(sTerm: STerm)
                = Term(
                id = sTerm.id,
                activeFrom = sTerm.activeFrom,
                publishDate = sTerm.publishDate,
                mandatory = sTerm.mandatory,
                autoConsent = sTerm.autoConsent,
                options = sTerm.options?.let { TermOption.fromOptions(it) },
                version = sTerm.version,
                richTextHtml = TermBodyRichText.fromSonicList(sTerm.body),
                consent = sTerm.consent?.let { Consent.fromSConsent(it) },
                kind = sTerm.kind?.let { TermKind.fromSonic(it) })
    }
}
