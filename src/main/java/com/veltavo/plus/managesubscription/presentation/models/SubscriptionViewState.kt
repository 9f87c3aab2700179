/*
 * Describes the states the manage-subscription view renders. Most subscription cases carry an
 * optional PlanDetails, together with either a url or a provider or partner name.
 */
package com.veltavo.plus.managesubscription.presentation.models

import arrow.core.Option

/**
 * Because the hierarchy is sealed, a when over SubscriptionViewState can be exhaustive without an
 * else branch.
 */
sealed class SubscriptionViewState {

    sealed class PlanState : SubscriptionViewState() {
        object PlanLoadedState: PlanState()
    }

    sealed class DisplayState : SubscriptionViewState() {
        object DisplayLoading : DisplayState()

        object DisplayError : DisplayState()

        object DisplayNoSubscription : DisplayState()

        /**
         * planDetails is an Option, so the state can exist even when no plan could be mapped.
         */
        data class DisplayActiveGoogleSubscription(
            val planDetails: Option<PlanDetails>,
            val url : String,
        ) : DisplayState()

        data class DisplaySubscriptionCanceled(
            val planDetails: Option<PlanDetails>,
            val url: String,
        ) : DisplayState()

        /**
         * showPurchaseButton is the only flag among these states; every other state is told apart
         * by its type and its text fields.
         */
        data class DisplaySubscriptionTerminated(
            val showPurchaseButton: Boolean,
            val planDetails: Option<PlanDetails>,
        ) : DisplayState()

        data class DisplayAmazonSubscription(
            val provider: String,
            val planDetails: Option<PlanDetails>,
        ) : DisplayState()

        data class DisplayWebSubscription(
            val url: String
        ) : DisplayState()

        data class DisplayPartnerSubscription(
            val partnerName: String
        ) : DisplayState()

        data class DisplayPurchaseNotAllowed(
            val url: String
        ) : DisplayState()

        data class DisplayCustomProviderSubscription(
            val provider: String
        ) : DisplayState()

        object DisplayClose : DisplayState()
    }
}
