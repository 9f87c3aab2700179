/*
 * Forwards purchase and restore requests to PurchaseFeature unchanged, adding no logic.
 */
package com.veltavo.plus.subscription.journey.controllers

import android.app.Activity
import com.veltavo.luna.features.purchase.PurchaseFeature

internal class PurchaseController(private val purchaseFeature: PurchaseFeature) {

    fun startPurchase(activity: Activity, sku: String, pricePlanId: String) {
        purchaseFeature.purchaseSku(activity = activity, sku = sku, pricePlanId = pricePlanId)
    }

    fun restorePurchases() {
        // Restore is carried out only as a paused-subscription check on the feature, and nothing
        // is returned.
        purchaseFeature.validateNoPausedSubscriptions()
    }
}
