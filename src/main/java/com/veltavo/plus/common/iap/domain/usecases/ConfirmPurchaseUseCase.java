/*
 * A SuspendUseCase whose output is a Result of an untyped Object.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface ConfirmPurchaseUseCase extends SuspendUseCase<Result<Object>> {
}
