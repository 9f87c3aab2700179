/*
 * A SuspendUseCase whose output is a Result holding a SubscriptionPartner or a failure.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.SubscriptionPartner;
import com.veltavo.plus.domain.SuspendUseCase;

import kotlin.Result;

public interface PurchaseUseCase extends SuspendUseCase<Result<? extends SubscriptionPartner>> {
}
