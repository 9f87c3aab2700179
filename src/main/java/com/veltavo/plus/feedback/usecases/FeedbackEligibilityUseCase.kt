package com.veltavo.plus.feedback.usecases

import com.veltavo.plus.common.profile.domain.usecases.ProfileLimitUseCase
import com.veltavo.plus.legacy.consent.domain.usecases.ConsentStatusUseCase

/**
 * Bound as FeedbackUseCase; takes a consent status use case and a profile limit use case.
 */
public class FeedbackEligibilityUseCase(private val isConsentsEnabledUseCase: ConsentStatusUseCase, private val isAgeRestrictedProfile: ProfileLimitUseCase) : FeedbackUseCase {

    /** Feedback is asked for only where consents are on and the profile is not restricted. */
    override suspend fun execute(): Boolean =
        isConsentsEnabledUseCase.execute() && !isAgeRestrictedProfile.hasReachedLimit().getOrDefault(true)
}
