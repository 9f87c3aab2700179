package com.veltavo.plus.common.iap.data.luna;

import com.veltavo.luna.features.purchase.PurchaseState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Luna source that notifies observers about purchase updates.
 *
 */
public interface LunaPurchaseSource {
    /**
     * Retrieves the purchase updates flow.
     *
     * @param continuation The continuation to resume with.
     * @return The flow of purchase states.
     */
    Object observePurchases(Continuation<? super Flow<? extends PurchaseState>> continuation);

    /**
     * Refreshes the purchase-related data.
     *
     * @param continuation The continuation to resume with.
     */
    Object refresh(Continuation<? super Unit> continuation);
}
