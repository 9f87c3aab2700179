/*
 * Maps each purchase state from the purchase update flow to a purchase analytics event sent
 * through the tracker. After each emission it stores the state on the tracker, so the next
 * emission can compare against it. The tracker owns both the remembered state and the observation
 * job, and reaching Completed or Reset ends that observation.
 */
package com.veltavo.plus.subscription.journey.analytics

import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PRODUCT_IMPRESSION
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_ABANDON
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_CANCEL
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_FAILURE
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_INITIATE
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_RECEIPT
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.luna.features.purchase.PurchaseState.Cancelled
import com.veltavo.luna.features.purchase.PurchaseState.Completed
import com.veltavo.luna.features.purchase.PurchaseState.FailedToPurchase
import com.veltavo.luna.features.purchase.PurchaseState.Idle
import com.veltavo.luna.features.purchase.PurchaseState.Pending
import com.veltavo.luna.features.purchase.PurchaseState.Purchased
import com.veltavo.luna.features.purchase.PurchaseState.Purchasing
import com.veltavo.luna.features.purchase.PurchaseState.Reset
import com.veltavo.luna.features.purchase.PurchaseState.Restored
import com.veltavo.luna.features.purchase.PurchaseState.Verifying
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns purchase state changes into purchase analytics events and remembers the last state seen.
 */
class PurchaseStateCollector(private val tracker: SubscriptionJourneyAnalyticsTracker) : FlowCollector<PurchaseState> {
    override suspend fun emit(value: PurchaseState) {
        when (value) {
            is Purchasing -> {
                // purchaseState still holds the previous emission here because it is only
                // overwritten at the end of emit. Purchasing right after Purchased counts as a
                // cancel; otherwise it counts as an impression, including on the first emission
                // when the state is null.
                if (tracker.purchaseState == Purchased) {
                    tracker.sendEvent(PURCHASE_CANCEL)
                } else {
                    tracker.sendEvent(PRODUCT_IMPRESSION)
                }
            }
            is FailedToPurchase -> tracker.sendEvent(PURCHASE_FAILURE)
            is Purchased -> tracker.sendEvent(PURCHASE_INITIATE)
            is Completed -> {
                tracker.sendEvent(PURCHASE_RECEIPT)
                // Cancels the tracker's observation job, which is the coroutine running this
                // collector when it was started through startObservingPurchaseState, so tracking
                // ends after the receipt event is sent.
                tracker.cancelObservation()
            }
            is Reset -> {
                tracker.sendEvent(PURCHASE_ABANDON)
                // Reset ends the observation the same way as Completed, after the abandon event.
                tracker.cancelObservation()
            }
            // These states send nothing but are still recorded below, so they replace the previous
            // state that the Purchasing check compares against.
            Idle, Verifying, Cancelled, Pending, Restored -> Unit
        }
        tracker.purchaseState = value
    }
}
