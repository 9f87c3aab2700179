/*
 * Converts a persisted LegacyUserOnboardingPayloadEntity into LegacyUserOnboardingPayloadStored by
 * copying five text and link fields by name. The stored object matches what
 * LegacyUserOnboardingPayloadMapper produces from the domain model.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.data.persistence.entities.LegacyUserOnboardingPayloadEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class StoredLegacyUserOnboardingPayloadMapper : Mapper<LegacyUserOnboardingPayloadEntity, LegacyUserOnboardingPayloadStored> {

    override fun map(param: LegacyUserOnboardingPayloadEntity): LegacyUserOnboardingPayloadStored {
        // No value is trimmed, defaulted or checked, so whatever the entity holds reaches the
        // stored object as it is.
        return LegacyUserOnboardingPayloadStored(
            bodyText = param.bodyText,
            headingText = param.headingText,
            dismissButtonText = param.dismissButtonText,
            moreInfoButtonLink = param.moreInfoButtonLink,
            moreInfoButtonText = param.moreInfoButtonText
        )
    }
}
