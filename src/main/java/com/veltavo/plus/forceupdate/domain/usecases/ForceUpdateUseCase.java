/*
 * Suspending use case that yields a Boolean for the force-update decision.
 */
package com.veltavo.plus.forceupdate.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface ForceUpdateUseCase extends SuspendUseCase<Boolean> {
}
