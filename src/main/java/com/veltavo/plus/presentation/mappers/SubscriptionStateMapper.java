/*
 * Maps two purchase-outcome flags to a PlanUpgradeError.
 */
package com.veltavo.plus.presentation.mappers;

import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError;

public final class SubscriptionStateMapper {
    public final PlanUpgradeError mapToState(boolean timeout, boolean isAgeVerificationRequired) {
        // Order matters: a timeout with age verification required gives the age-restricted error,
        // and a timeout alone gives TimeoutError. Without a timeout the result is PaymentError,
        // whatever the age flag says.
        if (isAgeVerificationRequired && timeout) {
            return new PlanUpgradeError.PlanUpgradeAgeRestrictedError(true);
        }
        if (timeout) {
            return PlanUpgradeError.TimeoutError.INSTANCE;
        }
        return PlanUpgradeError.PaymentError.INSTANCE;
    }
}
