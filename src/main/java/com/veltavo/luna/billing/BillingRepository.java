/*
 * Reactive billing contract in RxJava: Single results for product queries, purchases and restores,
 * a Completable for acknowledging a purchase token, and a BillingSource for purchase updates.
 */
package com.veltavo.luna.billing;

import android.app.Activity;

import com.veltavo.luna.billing.models.PricePlan;
import com.veltavo.luna.billing.models.PurchaseDetails;

import io.reactivex.Single;

import java.util.List;

public interface BillingRepository {
    Single<List<PricePlan>> queryProducts(List<String> productIds);
    Single<PurchaseDetails> purchase(Activity activity, String productId);
    BillingSource observePurchases();
    Single<PurchaseDetails> restorePurchases();
    io.reactivex.Completable acknowledge(String purchaseToken);
}
