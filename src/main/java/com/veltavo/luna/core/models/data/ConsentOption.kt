/*
 * Holds one consent choice, its alias and approval flag, copied field for field from an
 * SConsentOption.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SConsent

/**
 * This is used by the Consent data object.
 */
data class ConsentOption(
    val alias: String?,
    val approved: Boolean?
) {
    companion object FACTORY {
        fun fromSConsentOption(sConsentOption: SConsent.SConsentOption): ConsentOption {
            return ConsentOption(sConsentOption.alias, sConsentOption.approved)
        }

       /**
        * A null input list maps to an empty list, never to null.
        */
       fun fromSConsentOptions(sonicConsentOption: List<SConsent.SConsentOption>?): List<ConsentOption> {
            return (sonicConsentOption ?: emptyList()).map { fromSConsentOption(it) }
        }
    }
}
