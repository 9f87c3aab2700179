/*
 * Turns subscription results into domain subscription entities. toSubscriptions keeps only results
 * whose account status is one of the four handled kinds and that carry both a product and a price
 * plan. It then maps each one through toSubscription, which hands the plan to PricePlanMapper and
 * converts the status and the pause reason. Those filters protect toSubscription, whose non-null
 * assertions and status exception fire only when it is called directly with other input.
 */
package com.veltavo.plus.common.iap.data.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.toOption
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.plus.common.iap.data.luna.models.NetworkPricePlan
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity.PauseReason
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity.SubscriptionStatus
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentErrorCode

class SubscriptionMapper(
    private val pricePlanEntityMapper: PricePlanMapper,
) {
    /**
     * Lists exactly the statuses toSubscriptionStatus handles; adding one here without a branch
     * there makes toSubscriptions throw IllegalArgumentException.
     */
    private fun isRelevantStatus(status: AccountStatus): Boolean =
        when (status) {
            is AccountStatus.Inactive,
            is AccountStatus.Paused,
            is AccountStatus.Pending,
            is AccountStatus.Cancelled,
            -> true

            else -> false
        }

    /**
     * An Unknown payment error yields None, so the resulting Paused status carries no reason.
     */
    private fun toEligibility(paymentMethodErrorCode: PaymentErrorCode): Option<PauseReason> =
        when (paymentMethodErrorCode) {
            is PaymentErrorCode.Expired -> PauseReason.SystemRequested.toOption()
            is PaymentErrorCode.Declined -> PauseReason.UserRequested.toOption()
            is PaymentErrorCode.Unknown -> None
        }

    private fun toSubscriptionStatus(accountStatus: AccountStatus): SubscriptionStatus =
        when (accountStatus) {
            is AccountStatus.Inactive ->
                SubscriptionStatus.ActiveStatus

            is AccountStatus.Pending ->
                SubscriptionStatus.ExpiredStatus

            is AccountStatus.Paused ->
                SubscriptionStatus.Paused(toEligibility(accountStatus.code))

            is AccountStatus.Cancelled ->
                SubscriptionStatus.CancelledStatus

            else -> throw IllegalArgumentException("was not expecting type $accountStatus")
        }

    fun toSubscriptions(subscriptionResults: List<SubscriptionResult>): List<SubscriptionEntity> =
        subscriptionResults
            .filter { isRelevantStatus(it.status) }
            .filter { it.product != null && it.pricePlan != null }
            .map { toSubscription(it) }

    /**
     * The plan goes through toPricePlan, not toPricePlans, so a period other than weekly or yearly
     * still throws even after both filters pass.
     */
    fun toSubscription(subscriptionResult: SubscriptionResult): SubscriptionEntity =
        with(subscriptionResult) {
            SubscriptionEntity(
                pricePlan = pricePlanEntityMapper.toPricePlan(
                    NetworkPricePlan(
                        pricePlan!!,
                        product!!.id,
                    ),
                ),
                paymentProviderName = paymentMethod?.provider.toOption(),
                endDate = endDate.toOption(),
                status = toSubscriptionStatus(status),
            )
        }
}
