/*
 * Suspend use case whose value is a Kotlin Result holding a Profile.
 */
package com.veltavo.plus.business.profile.domain.usecases;

import com.veltavo.plus.business.profile.domain.models.Profile;
import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface GetProfileUseCase extends SuspendUseCase<Result<? extends Profile>> {
}
