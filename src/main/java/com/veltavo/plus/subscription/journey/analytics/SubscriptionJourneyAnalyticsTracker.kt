/*
 * Sends subscription analytics by looking up plan card data through the fetch use cases and
 * passing it with an action type to the composite tracker. Purchase events can also come from
 * observing purchase updates. startObservingPurchaseState launches a collection job in the
 * caller's scope, and PurchaseStateCollector feeds states back through sendEvent and
 * purchaseState. The tracker keeps one job reference, which is cleared by cancelObservation or
 * when the collector sees a terminal state.
 */
package com.veltavo.plus.subscription.journey.analytics

import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PRODUCT_IMPRESSION
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PRODUCT_SELECT
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_ABANDON
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_CANCEL
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_FAILURE
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_INITIATE
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_RECEIPT
import com.veltavo.android.events.payloads.PurchasePayload.ActionType.PURCHASE_RESTORE
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchaseUpdatesUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCard
import com.veltavo.plus.monetization.subscription.domain.usecases.FetchPlanCards
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Sends subscription journey analytics events, including the ones driven by purchase state changes.
 */
class SubscriptionJourneyAnalyticsTracker(
        private val observePurchaseStateChanged: ObservePurchaseUpdatesUseCase,
        private val getSelectedPlanCardUseCase: FetchPlanCard,
        private val getPlanCards: FetchPlanCards,
        private val analyticsService: CompositeAnalyticsTracker,
        private val dispatcherProvider: CoroutineDispatchers
) {
    /**
     * Last purchase state seen by PurchaseStateCollector, null until the first emission; it is
     * public and mutable, so it is whatever the last writer set.
     */
    var purchaseState: PurchaseState? = null

    private var observeJob: Job? = null

    /**
     * With no job running this only clears the field, and clearing it lets the next start begin
     * without a stale reference.
     */
    fun cancelObservation() {
        observeJob?.cancel()
        observeJob = null
    }

    fun trackScreenView(screenName: String) {
        analyticsService.setScreenName(screenName)
    }

    fun startObservingPurchaseState(scope: CoroutineScope) {
        // Cancelling first means a second call replaces the running collection, so two collectors
        // don't send duplicate events.
        cancelObservation()
        observeJob = scope.launch {
            observePurchaseStateChanged.execute()
                    .collect(PurchaseStateCollector(this@SubscriptionJourneyAnalyticsTracker))
        }
    }

    fun trackBrowseEvent(totalElapsedSeconds: Long, overlayLoadSeconds: Long) {
        analyticsService.trackBrowseEvent(totalElapsedSeconds, overlayLoadSeconds)
    }

    /**
     * Runs sendEvent on the default dispatcher whatever context the caller is in, so the plan card
     * lookups happen there.
     */
    suspend fun dispatchEvent(actionType: PurchasePayload.ActionType) {
        withContext(dispatcherProvider.default) { sendEvent(actionType) }
    }

    /**
     * Logs every action type first. When the plan card lookup fails, the event is not sent and
     * only a debug line is logged.
     */
    suspend fun sendEvent(actionType: PurchasePayload.ActionType) {
        Timber.d("Sending Analytics Event: $actionType")
        when (actionType) {
            // Impressions report the whole list of stored plan cards, not a single selection.
            PRODUCT_IMPRESSION -> {
                getPlanCards.execute()
                    .onSuccess { planCards ->
                        analyticsService.trackSubscriptionPlansEvent(planCards, actionType)
                    }
                    .onFailure { Timber.d("Unable to send event. No PlanCards stored.") }
            }
            // The remaining purchase actions report only the selected plan card; any action type
            // not listed falls to the else branch and sends nothing.
            PRODUCT_SELECT,
            PURCHASE_INITIATE,
            PURCHASE_RECEIPT,
            PURCHASE_FAILURE,
            PURCHASE_CANCEL,
            PURCHASE_RESTORE,
            PURCHASE_ABANDON -> {
                getSelectedPlanCardUseCase.execute()
                    .onSuccess { planCard ->
                        analyticsService.trackSubscriptionEvent(planCard, actionType)
                    }
                    .onFailure { Timber.d("Unable to send event. No PlanCard selected.") }
            }
            else -> Unit
        }
    }
}
