/*
 * Turns a Google billing subscription record into a screen-level subscription state, and reports
 * the Google payment method for itself. The public mapPurchase call hands the record to one
 * private mapping. That mapping branches first on the subscription status; for expired or paused
 * records it then branches on an optional field read through Arrow's None and Some.
 */
package com.veltavo.plus.presentation.providers.paymentGateway

import arrow.core.None
import arrow.core.Some
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity.PauseReason
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity.SubscriptionStatus
import com.veltavo.plus.presentation.models.PaymentMethod
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.providers.PaymentMethodProvider
import com.veltavo.plus.ui.components.utils.ComponentUtils

/**
 * Implementation of [PaymentMethodProvider] for Google payment gateway.
 */
class GoogleSubscriptionStateMapper : PaymentMethodProvider {

    override fun getPaymentMethod(): PaymentMethod = PaymentMethod.GOOGLE

    override fun mapPurchase(subscription: SubscriptionEntity): SubscriptionState =
        mapSubscriptionState(subscription)

    private fun mapSubscriptionState(subscription: SubscriptionEntity): SubscriptionState {
        // Active maps to Success and cancelled maps to Pending. Expired maps to a canceled state
        // that carries the end date formatted by ComponentUtils, or null when no end date is
        // present.
        return when (val status = subscription.status) {
            is SubscriptionStatus.ActiveStatus -> SubscriptionState.Success
            is SubscriptionStatus.ExpiredStatus -> when (val endDate = subscription.endDate) {
                is None -> SubscriptionState.GoogleSubscriptionCanceled(endDate = null)
                is Some -> SubscriptionState.GoogleSubscriptionCanceled(
                    endDate = ComponentUtils.formatDate(
                        endDate.t
                    )
                )
            }

            is SubscriptionStatus.CancelledStatus -> SubscriptionState.Pending
            is SubscriptionStatus.Paused -> {
                // A pause whose reason is present and is SystemRequested maps to Failed; a missing
                // reason or any other reason maps to Empty2.
                when (val reason = status.reason) {
                    is None -> SubscriptionState.Empty2
                    is Some -> if (reason.t is PauseReason.SystemRequested) SubscriptionState.Failed else SubscriptionState.Empty2
                }
            }
        }
    }
}
