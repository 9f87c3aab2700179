/*
 * Turns journey and subscription actions into purchase feature state calls. Each suspend handler
 * moves to the main dispatcher, chooses a purchase feature call from the action's type, and
 * ignores any other action. dismissPurchase calls clearState directly, without the dispatcher
 * switch.
 */
package com.veltavo.plus.subscription.journey

import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.viewmodels.model.JourneyAction
import kotlinx.coroutines.withContext

/**
 * Forwards subscription journey actions to the purchase feature.
 */
internal class SubscriptionJourneyHandler(
    private val purchaseFeature: PurchaseFeature,
    private val dispatcherProvider: CoroutineDispatchers,
) {
    suspend fun handleViewModelAction(action: JourneyAction) {
        // Callers may use any dispatcher, because the purchase feature call always runs on main
        // and the function suspends until it finishes.
        withContext(dispatcherProvider.main) {
            // Any JourneyAction other than PurchasePlan, Refresh or Close reaches the else branch
            // and changes nothing.
            when (action) {
                is JourneyAction.PurchasePlan -> {
                    purchaseFeature.emitIdleState()
                }
                is JourneyAction.Refresh -> {
                    purchaseFeature.emitRestoreState()
                }
                is JourneyAction.Close -> {
                    purchaseFeature.clearState()
                }
                else -> Unit
            }
        }
    }

    suspend fun handleAction(action: SubscriptionAction) {
        withContext(dispatcherProvider.main) {
            // Any other SubscriptionAction is ignored in the same way.
            when (action) {
                is SubscriptionAction.DisplayChoosePlanScreen -> {
                    purchaseFeature.emitErrorState()
                }
                is SubscriptionAction.DisplaySummaryScreen -> {
                    purchaseFeature.emitIdleState()
                }
                else -> Unit
            }
        }
    }

    /**
     * This runs on the caller's thread, unlike the two suspend handlers.
     */
    fun dismissPurchase() {
        purchaseFeature.clearState()
    }
}
