/*
 * Flow use case of GiStatus values, declared the same way as GiStatusFlowUseCase.
 */
package com.veltavo.plus.gi.common.usecases;

import com.veltavo.plus.domain.FlowUseCase;
import com.veltavo.plus.gi.common.enums.GiStatus;

public interface GiStatusStreamUseCase extends FlowUseCase<GiStatus> {
}
