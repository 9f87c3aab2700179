/*
 * Turns domain onboarding info into the UI model that the onboarding view reads, copying each
 * field once with no defaults or filtering.
 */
package com.veltavo.plus.legacyuseronboarding.main.presentation.mappers

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.legacyuseronboarding.domain.models.LegacyUserOnboardingInfo
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.LegacyUserOnboardingUiModel

class LegacyUserOnboardingMapper : Mapper<LegacyUserOnboardingInfo, LegacyUserOnboardingUiModel> {

    /**
     * Fields are renamed as they are copied: content becomes subtitle, buttonAcceptText becomes
     * buttonText and target becomes nextUrl.
     */
    override fun map(param: LegacyUserOnboardingInfo): LegacyUserOnboardingUiModel =
        LegacyUserOnboardingUiModel(
            title = param.title,
            subtitle = param.content,
            buttonText = param.buttonAcceptText,
            imageUrl = param.buttonSkipText,
            nextUrl = param.target,
        )
}
