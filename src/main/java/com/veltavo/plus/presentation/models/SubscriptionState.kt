/*
 * Sealed set of subscription states, so a `when` over it must cover every case or use else. Object
 * cases hold no data, while each data class case holds one field and compares by that value.
 */
package com.veltavo.plus.presentation.models

sealed class SubscriptionState {
    object Idle : SubscriptionState()

    object Loading : SubscriptionState()

    object Empty2 : SubscriptionState()

    object Failed : SubscriptionState()

    data class SubscriptionTerminated(
        val isPurchaseAllowed: Boolean
    ) : SubscriptionState()

    data class SubscriptionActive(
        val isUpgradeAllowed: Boolean
    ) : SubscriptionState()

    data class WebPaymentProvider(
        val accountUrl: String? = null
    ) : SubscriptionState()

    data class AmazonProvider(
        val provider: String
    ) : SubscriptionState()

    data class PaymentProvider(
        val provider: String?
    ) : SubscriptionState()

    object Success: SubscriptionState()

    data class GoogleSubscriptionCanceled(
        val endDate: String?
    ) : SubscriptionState()

    object Pending : SubscriptionState()
}
