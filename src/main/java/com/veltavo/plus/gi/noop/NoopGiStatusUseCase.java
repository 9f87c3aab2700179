/*
 * Serves both GI status use-case interfaces with one flow that completes at once without emitting
 * any status.
 */
package com.veltavo.plus.gi.noop;

import com.veltavo.plus.gi.common.enums.GiStatus;
import com.veltavo.plus.gi.common.usecases.GiStatusFlowUseCase;
import com.veltavo.plus.gi.common.usecases.GiStatusStreamUseCase;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class NoopGiStatusUseCase implements GiStatusStreamUseCase, GiStatusFlowUseCase {

    @Override
    public Flow<GiStatus> invoke() {
        // Collectors see neither Succeed nor Failed, only completion.
        return FlowKt.emptyFlow();
    }
}
