/*
 * Maps each emitted purchase state to view model calls, doing nothing once the collector's scope
 * is no longer active. A failed purchase sets eligibility back on and restore off, then passes the
 * throwable to error handling. A completed purchase looks up the selected plan card and sends a
 * purchase event only if that lookup succeeded; otherwise it logs.
 */
package com.veltavo.plus.subscription.journey.presentation.viewmodels

import com.veltavo.luna.features.purchase.PurchaseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import timber.log.Timber

class PurchaseStateCollector(private val scope: CoroutineScope, private val viewModel: SubscriptionJourneyViewModel) : FlowCollector<PurchaseState> {
    override suspend fun emit(value: PurchaseState) {
        // States arriving after the scope was cancelled are ignored.
        if (!this.scope.isActive) return
        when (value) {
            is PurchaseState.Reset -> {
                this.viewModel.cancelSubscriptionJourney()
            }
            is PurchaseState.Purchasing -> {
                this.viewModel.invokeDispatchEligibilityUpdate(true)
            }
            is PurchaseState.FailedToPurchase -> {
                this.viewModel.invokeDispatchEligibilityUpdate(true)
                this.viewModel.invokeDispatchRestoreUpdate(false)
                this.viewModel.invokeHandleError(value.throwable)
            }
            is PurchaseState.Restored -> {
                this.viewModel.invokeDispatchRestoreUpdate(true)
            }
            is PurchaseState.Completed -> {
                val result = this.viewModel.getSelectedPlanCardUseCase.execute()
                // A null exception means the Result holds a success value, so getOrThrow on the
                // next line cannot throw.
                if (result.exceptionOrNull() == null) {
                    this.viewModel.invokeSendPurchaseEvent(result.getOrThrow())
                } else {
                    // A failed lookup sends no purchase event; the case is only logged.
                    Timber.d(("PurchaseState=" + value) + " received, But not plan card selected.")
                }
            }
        }
    }
}
