/*
 * Suspending use case that completes with Unit, marking onboarding seen.
 */
package com.veltavo.plus.legacyuseronboarding.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Unit;

public interface MarkOnboardingSeenUseCase extends SuspendUseCase<Unit> {
}
