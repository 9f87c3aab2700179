/*
 * Hosts the subscription journey screen and turns the view model's events into purchase work. On
 * creation it stores the window size class, then collects the view model's event stream on the
 * main dispatcher for as long as the activity lives. Each event goes to the journey handler first.
 * It is then mapped to starting a purchase, restoring purchases, or closing the screen. On destroy
 * the handler is told to dismiss the purchase before the activity is torn down.
 */
package com.veltavo.plus.subscription.journey.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.luna.utils.windowSizeClass
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.layouts.presentation.models.CardSize
import com.veltavo.plus.monetization.subscription.data.SubscriptionPurchaseLauncher
import com.veltavo.plus.subscription.journey.SubscriptionJourneyHandler
import com.veltavo.plus.subscription.journey.controllers.PurchaseController
import com.veltavo.plus.subscription.journey.presentation.viewmodels.SubscriptionJourneyViewModel
import com.veltavo.plus.subscription.journey.presentation.viewmodels.model.JourneyAction
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class SubscriptionJourneyActivity : LunaBaseActivity() {
    internal val viewModel: SubscriptionJourneyViewModel by inject()
    private val dispatcherProvider: CoroutineDispatchers by inject()
    private val subscriptionRepository: SubscriptionPurchaseLauncher by inject()
    private val journeyNavigator: SubscriptionJourneyHandler by inject()
    private val journeyController: PurchaseController by inject()
    /**
     * Assigned in onCreate before collection starts, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var windowSize: CardSize

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowSize = windowSizeClass()
        // lifecycleScope cancels this collection when the activity is destroyed, so events stop
        // being handled once the screen is gone.
        lifecycleScope.launch(dispatcherProvider.main) {
            viewModel.getEvents().collect {
                // Every event, Idle included, reaches the handler before this activity's own
                // branch runs.
                journeyNavigator.handleViewModelAction(it)
                when (it) {
                    is JourneyAction.Refresh -> subscriptionRepository.startPurchase(this@SubscriptionJourneyActivity)
                    is JourneyAction.PurchasePlan ->
                        journeyController.startPurchase(
                            this@SubscriptionJourneyActivity,
                            it.planCard.inAppStoreId,
                            it.planCard.pricePlanId
                        )
                    is JourneyAction.Retry -> journeyController.restorePurchases()
                    is JourneyAction.Close -> closeJourney()
                    // Idle needs no work here beyond the handler call above.
                    JourneyAction.Idle -> Unit
                }
            }
        }
    }

    /**
     * Open so subclasses can change how Close ends the journey; by default the activity finishes.
     */
    open fun closeJourney() = finish()

    override fun onDestroy() {
        // Runs before super.onDestroy, while the activity has not yet completed its own teardown.
        journeyNavigator.dismissPurchase()
        super.onDestroy()
    }
}
