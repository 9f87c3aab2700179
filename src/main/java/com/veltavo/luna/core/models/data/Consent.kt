/*
 * Wraps the consent options and term from an SConsent; fromSConsent converts each part only when
 * the source has it and otherwise leaves that property null.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SConsent

data class Consent(
    val consentOptions: List<ConsentOption>?,
    val term: Term?
) {

    companion object FACTORY {
        fun fromSConsent(sConsent: SConsent):Consent {
            return Consent(
                sConsent.consentOptions?.let { ConsentOption.FACTORY.fromSConsentOptions(it) },
                sConsent.term?.let { Term.fromTerm(it) }
            )
        }
    }
}
