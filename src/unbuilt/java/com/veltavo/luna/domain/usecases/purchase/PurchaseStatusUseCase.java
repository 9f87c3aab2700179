package com.veltavo.luna.domain.usecases.purchase;

import io.reactivex.c0;

/**
 * Emits a single Boolean telling whether a purchase exists.
 */
public interface PurchaseStatusUseCase {
    c0<Boolean> observeIsPurchased();
}
