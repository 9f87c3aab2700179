/*
 * Copies the five onboarding fields (heading, body, dismiss button text, and the more-info link
 * and text) from the stored payload into a LegacyUserOnboardingPayloadEntity by name.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class FiveTextEntityMapper :
    Mapper<LegacyUserOnboardingPayloadStored, LegacyUserOnboardingPayloadEntity> {
    override fun map(input: LegacyUserOnboardingPayloadStored): LegacyUserOnboardingPayloadEntity {
        // No value is checked or transformed, so the entity holds exactly what the stored payload
        // held.
        return LegacyUserOnboardingPayloadEntity(
            headingText = input.headingText,
            bodyText = input.bodyText,
            dismissButtonText = input.dismissButtonText,
            moreInfoButtonLink = input.moreInfoButtonLink,
            moreInfoButtonText = input.moreInfoButtonText,
        )
    }
}
