/*
 * Copies the five text and link fields of a stored legacy onboarding payload into the domain
 * LegacyUserOnboardingPayload, field for field, with no defaults applied.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.kotlin.mapper.Mapper

class LegacyUserOnboardingPayloadMapper : Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayload> {
    /**
     * Values pass through unchanged, so nothing here fills in empty or missing texts or links.
     */
    override fun map(param: LegacyUserOnboardingPayloadStored): LegacyUserOnboardingPayload = LegacyUserOnboardingPayload(
        bodyText = param.bodyText,
        headingText = param.headingText,
        dismissButtonText = param.dismissButtonText,
        moreInfoButtonLink = param.moreInfoButtonLink,
        moreInfoButtonText = param.moreInfoButtonText
    )
}
