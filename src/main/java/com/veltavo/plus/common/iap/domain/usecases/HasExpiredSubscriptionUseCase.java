/*
 * A SuspendUseCase yielding a plain Boolean, with no Result wrapper.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface HasExpiredSubscriptionUseCase extends SuspendUseCase<Boolean> {
}
