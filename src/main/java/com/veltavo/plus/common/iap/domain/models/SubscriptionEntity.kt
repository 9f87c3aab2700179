/*
 * Pairs a price plan with the user's subscription state: an optional provider name, an optional
 * end date and one of four status kinds.
 */
package com.veltavo.plus.common.iap.domain.models

import java.util.Date

data class SubscriptionEntity(
    val pricePlan: PricePlanEntity,
    val paymentProviderName: arrow.core.Option<String>,
    val endDate: arrow.core.Option<Date>,
    val status: SubscriptionStatus
) {

    sealed interface SubscriptionStatus {
        object ActiveStatus : SubscriptionStatus
        object ExpiredStatus : SubscriptionStatus
        /**
         * Only the paused status carries data, an optional reason that is either user or system
         * requested.
         */
        data class Paused(
            val reason: arrow.core.Option<PauseReason>
        ) : SubscriptionStatus
        object CancelledStatus : SubscriptionStatus
    }

    sealed interface PauseReason {
        object UserRequested : PauseReason
        object SystemRequested : PauseReason
    }
}
