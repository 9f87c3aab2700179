/*
 * Another Boolean SuspendUseCase that adds nothing to its parent contract.
 */
package com.veltavo.plus.common.user.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface UserStatusUseCase extends SuspendUseCase<Boolean> {
}
