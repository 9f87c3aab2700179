/*
 * Suspends once to obtain a kotlinx Flow of PurchaseState values; the caller then collects that
 * Flow.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.luna.features.purchase.PurchaseState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Provides a flow of purchase results.
 *
 */
public interface ObservePurchaseUpdatesUseCase {
    Object execute(Continuation<? super Flow<? extends PurchaseState>> continuation);
}
