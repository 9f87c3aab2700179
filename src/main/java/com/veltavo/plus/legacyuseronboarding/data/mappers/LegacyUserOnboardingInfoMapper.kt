/*
 * Converts an optional config payload into the onboarding display model, renaming the fields:
 * heading to title, body to content, more-info text and link to accept text and target, and
 * dismiss text to skip text.
 */
package com.veltavo.plus.legacyuseronboarding.data.mappers

import arrow.core.Option
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.legacyuseronboarding.domain.models.LegacyUserOnboardingInfo

internal class LegacyUserOnboardingInfoMapper : Mapper<Option<LegacyUserOnboardingPayload>, LegacyUserOnboardingInfo> {

    /**
     * A None payload gives five empty strings instead of nulls.
     */
    override fun map(param: Option<LegacyUserOnboardingPayload>): LegacyUserOnboardingInfo =
        LegacyUserOnboardingInfo(
            title = param.orNull()?.headingText ?: "",
            content = param.orNull()?.bodyText ?: "",
            buttonAcceptText = param.orNull()?.moreInfoButtonText ?: "",
            buttonSkipText = param.orNull()?.dismissButtonText ?: "",
            target = param.orNull()?.moreInfoButtonLink ?: "",
        )
}
