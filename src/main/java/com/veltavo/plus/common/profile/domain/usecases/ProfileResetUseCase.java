/*
 * Reset use case typed as a SuspendUseCase of Unit; declares nothing itself.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Unit;

public interface ProfileResetUseCase extends SuspendUseCase<Unit> {

}
