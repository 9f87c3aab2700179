package com.veltavo.plus.presentation.providers

import android.content.Context
import android.content.Intent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.MissingEntitlementCallback
import com.veltavo.plus.presentation.PurchaseInfoProvider
import com.veltavo.plus.presentation.activities.SubscriptionJourneySelectorActivity
import com.veltavo.plus.presentation.activities.TVPurchaseConfirmationActivity

/**
 * Provides [PurchaseFeature.IapConfig] for the subscription purchase workflow.
 * @param context context used to build the purchase intents.
 * @param iapConfigProvider provides the billing client that's used when initiating the purchase.
 */
internal class SubscriptionPurchaseConfigProvider(
    private val context: Context,
    private val iapConfigProvider: BillingProvider,
) : PurchaseInfoProvider {

    /**
     * A getter, so each read builds new intents, a new config and a new callback, and reads the
     * billing client fresh.
     */
    override fun getPurchaseInfo() = PurchaseFeature.IAPConfig(
            iapBillingClient = iapConfigProvider.billingClient,
            productSelectorIntent = Intent(
                context,
                SubscriptionJourneySelectorActivity::class.java,
            ).apply {
                // Both intents are started from a non-activity context, so they need
                // FLAG_ACTIVITY_NEW_TASK.
                action = Intent.ACTION_VIEW
                // Assignment replaces any flags already set on this intent, while the confirmation
                // intent below adds to its flags.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
            purchaseConfirmationIntent = Intent(
                context,
                TVPurchaseConfirmationActivity::class.java,
            ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
            entitlementListener = MissingEntitlementCallback(),
        )
}
