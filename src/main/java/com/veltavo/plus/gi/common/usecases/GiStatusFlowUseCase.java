/*
 * Flow use case emitting GiStatus values; NoopGiStatusUseCase implements both this and the stream
 * variant.
 */
package com.veltavo.plus.gi.common.usecases;

import com.veltavo.plus.domain.FlowUseCase;
import com.veltavo.plus.gi.common.enums.GiStatus;

public interface GiStatusFlowUseCase extends FlowUseCase<GiStatus> {
}
