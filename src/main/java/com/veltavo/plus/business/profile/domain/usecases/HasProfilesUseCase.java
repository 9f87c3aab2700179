/*
 * Suspend use case that yields a Boolean; it adds no members.
 */
package com.veltavo.plus.business.profile.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface HasProfilesUseCase extends SuspendUseCase<Boolean> {
}
