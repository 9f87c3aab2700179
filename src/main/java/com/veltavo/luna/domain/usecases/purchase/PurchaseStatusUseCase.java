/*
 * Reports purchase state as a Single that emits one Boolean or an error.
 */
package com.veltavo.luna.domain.usecases.purchase;

import io.reactivex.Single;

public interface PurchaseStatusUseCase {
    Single<Boolean> observeIsPurchased();
}
