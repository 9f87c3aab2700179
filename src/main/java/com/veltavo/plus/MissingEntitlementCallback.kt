/*
 * Opens the TV missing-entitlement screen with the application context whenever the purchase
 * feature reports that entitlements changed.
 */
package com.veltavo.plus

import android.content.Context
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.presentation.activities.TVMissingEntitlementActivity

class MissingEntitlementCallback : PurchaseFeature.EntitlementListener {
    override fun onEntitlementsChanged(context: Context) {
        TVMissingEntitlementActivity.start(context.applicationContext)
    }
}
