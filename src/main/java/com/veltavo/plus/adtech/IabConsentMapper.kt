/*
 * Turns per-category consent statuses into OneTrust metadata for ad tech, but only when the
 * consent source holds a non-empty IAB string. Each flag is true only if the first entry for that
 * category has status GIVEN; consentToken is always null.
 */
package com.veltavo.plus.adtech

import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.plus.adtech.consent.AdTechOneTrustMetadataFactory
import com.veltavo.plus.legacy.consent.CategoryConsentStatus
import com.veltavo.plus.legacy.consent.ConsentCategory
import com.veltavo.plus.legacy.consent.ConsentStatus
import com.veltavo.plus.legacy.consent.data.ConsentSource

class IabConsentMapper(private val oneTrustIabKeysDataSource: ConsentSource) :
    AdTechOneTrustMetadataFactory {

    override fun buildMetaData(consentList: List<CategoryConsentStatus>): OneTrustMetadata? =
        if (oneTrustIabKeysDataSource.getConsentString().isEmpty()) {
            null
        } else {
            // Example: a list with ADVERTISING GIVEN and ESSENTIAL at another status gives
            // advertising true, essential false, and false for the three absent categories.
            OneTrustMetadata(
                essential = hasConsent(consentList, ConsentCategory.ESSENTIAL),
                measurePerformance = hasConsent(consentList, ConsentCategory.MEASUREMENT_AND_PERFORMANCE),
                personalization = hasConsent(consentList, ConsentCategory.CONTENT_PERSONALIZATION),
                socialMedia = hasConsent(consentList, ConsentCategory.SOCIAL_MEDIA),
                advertising = hasConsent(consentList, ConsentCategory.ADVERTISING),
                consentToken = null,
                iabString = oneTrustIabKeysDataSource.getConsentString()
            )
        }

    // A missing category or an unknown or null status counts as no consent.
    private fun hasConsent(list: List<CategoryConsentStatus>, category: ConsentCategory) =
        list.firstOrNull { it.category == category }?.status == ConsentStatus.GIVEN
}
