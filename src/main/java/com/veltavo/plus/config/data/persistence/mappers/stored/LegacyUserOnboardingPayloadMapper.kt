/*
 * Converts a LegacyUserOnboardingPayload domain model into LegacyUserOnboardingPayloadStored by
 * copying its five text and link fields by name. No checks or defaults are applied here.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.LegacyUserOnboardingPayloadStored
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.kotlin.mapper.Mapper

internal class LegacyUserOnboardingPayloadMapper :
    Mapper<LegacyUserOnboardingPayload, LegacyUserOnboardingPayloadStored> {

    override fun map(param: LegacyUserOnboardingPayload): LegacyUserOnboardingPayloadStored {
        // Named arguments keep each value in its matching slot even if the stored class reorders
        // its constructor parameters.
        return LegacyUserOnboardingPayloadStored(
            bodyText = param.bodyText,
            headingText = param.headingText,
            dismissButtonText = param.dismissButtonText,
            moreInfoButtonLink = param.moreInfoButtonLink,
            moreInfoButtonText = param.moreInfoButtonText
        )
    }
}
