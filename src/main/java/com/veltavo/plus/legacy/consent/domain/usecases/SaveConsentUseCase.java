/*
 * Suspending use case taking a Boolean consent and completing with Unit.
 */
package com.veltavo.plus.legacy.consent.domain.usecases;

import com.veltavo.plus.domain.SuspendMapperUseCase;

import kotlin.Unit;

public interface SaveConsentUseCase extends SuspendMapperUseCase<Boolean, Unit> {
}
