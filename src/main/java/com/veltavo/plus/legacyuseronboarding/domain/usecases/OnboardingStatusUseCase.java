/*
 * Suspending use case that yields a Boolean onboarding status.
 */
package com.veltavo.plus.legacyuseronboarding.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface OnboardingStatusUseCase extends SuspendUseCase<Boolean> {
}
