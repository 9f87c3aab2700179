/*
 * Flow use case emitting Switch2 values; it declares no members.
 */
package com.veltavo.plus.common.auth.domain;

import com.veltavo.luna.core.models.domain.Switch2;
import com.veltavo.plus.domain.FlowUseCase;

public interface ObserveUserUseCase extends FlowUseCase<Switch2> {
}
