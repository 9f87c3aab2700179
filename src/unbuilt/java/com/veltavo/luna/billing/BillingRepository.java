package com.veltavo.luna.billing;

import android.app.Activity;

import com.veltavo.luna.billing.models.PricePlan;
import com.veltavo.luna.billing.models.PurchaseDetails;

import io.reactivex.c0;

import java.util.List;

public interface BillingRepository {
    c0<List<PricePlan>> queryProducts(List<String> productIds);
    c0<PurchaseDetails> purchase(Activity activity, String productId);
    BillingSource observePurchases();
    c0<PurchaseDetails> restorePurchases();
    /**
     * Completes or fails without a value.
     */
    io.reactivex.b acknowledge(String purchaseToken);
}
