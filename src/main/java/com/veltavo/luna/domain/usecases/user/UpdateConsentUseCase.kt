/*
 * Sends the consent choices for one term to SonicRepository and returns the server's answer as a
 * Consent.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.core.models.data.Consent
import com.veltavo.luna.core.models.data.ConsentOption
import com.veltavo.luna.data.SonicRepository
import com.veltavo.sonicclient.model.SConsent
import io.reactivex.Single

class UpdateConsentUseCase(private val sonicRepository: SonicRepository) {

    private fun toConsent(consent: SConsent): Consent {
        return Consent.fromSConsent(consent)
    }

    fun updateConsent(termId: String, consentOptions: List<ConsentOption>): Single<Consent> {
        // Copies each ConsentOption into a new SConsentOption, keeping alias, approved and the
        // list order. An empty list is sent as an empty list.
        val sConsentOptions =  consentOptions.map {
            SConsent.SConsentOption().apply {
                alias = it.alias
                approved = it.approved
            }
        }
        return sonicRepository.updateConsent(termId, sConsentOptions).map(::toConsent)
    }
}
