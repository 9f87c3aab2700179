package com.veltavo.plus.common.iap.domain.repositories;

import com.veltavo.luna.features.purchase.PurchaseState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Provides functionality for purchasing related actions.
 *
 */
public interface PurchaseEventRepository {
    /**
     * Provides the observing of new purchases.
     *
     * @param continuation The continuation to resume with.
     * @return The flow of emitted purchases.
     */
    Object observePurchases(Continuation<? super Flow<? extends PurchaseState>> continuation);

    /**
     * Restores the purchase-related data.
     *
     * @param continuation The continuation to resume with.
     */
    Object restore(Continuation<? super Unit> continuation);
}
