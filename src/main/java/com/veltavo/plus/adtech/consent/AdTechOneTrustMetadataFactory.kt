/*
 * Declares how per-category consent statuses become OneTrust metadata, plus a shared helper for
 * checking a single category.
 */
package com.veltavo.plus.adtech.consent

import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.plus.legacy.consent.CategoryConsentStatus
import com.veltavo.plus.legacy.consent.ConsentCategory
import com.veltavo.plus.legacy.consent.ConsentStatus

/**
 * The factory interface used to build OneTrust metadata.
 */
interface AdTechOneTrustMetadataFactory {

    /**
     * Only the first entry for the category is checked; a missing category counts as not given.
     */
    fun List<CategoryConsentStatus>.isConsentGiven(category: ConsentCategory): Boolean {
        return find { it.category == category }?.status == ConsentStatus.GIVEN
    }

    fun buildMetaData(consentStatuses: List<CategoryConsentStatus>): OneTrustMetadata?
}
