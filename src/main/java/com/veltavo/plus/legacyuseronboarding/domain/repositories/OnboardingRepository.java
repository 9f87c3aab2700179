/*
 * Suspending onboarding storage contract: load the full LegacyUserOnboardingInfo, ask whether
 * onboarding is completed, and record it as seen.
 */
package com.veltavo.plus.legacyuseronboarding.domain.repositories;

import com.veltavo.plus.legacyuseronboarding.domain.models.LegacyUserOnboardingInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface OnboardingRepository {
    Object getOnboardingState(Continuation<? super LegacyUserOnboardingInfo> continuation);

    Object isOnboardingCompleted(Continuation<? super Boolean> continuation);

    Object markOnboardingSeen(Continuation<? super Unit> continuation);
}
