/*
 * Suspending use case whose result is a Boolean consent status.
 */
package com.veltavo.plus.legacy.consent.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface ConsentStatusUseCase extends SuspendUseCase<Boolean> {
}
