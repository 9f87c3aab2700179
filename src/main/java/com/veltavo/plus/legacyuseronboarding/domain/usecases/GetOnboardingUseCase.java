/*
 * Suspending use case that yields the LegacyUserOnboardingInfo describing onboarding state.
 */
package com.veltavo.plus.legacyuseronboarding.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;
import com.veltavo.plus.legacyuseronboarding.domain.models.LegacyUserOnboardingInfo;

public interface GetOnboardingUseCase extends SuspendUseCase<LegacyUserOnboardingInfo> {
}
