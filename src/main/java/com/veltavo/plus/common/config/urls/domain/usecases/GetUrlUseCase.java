/*
 * A SuspendUseCase yielding a bare String, with no Result wrapper for failures.
 */
package com.veltavo.plus.common.config.urls.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

public interface GetUrlUseCase extends SuspendUseCase<String> {
}
