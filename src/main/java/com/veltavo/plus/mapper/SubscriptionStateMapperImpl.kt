/*
 * Maps a SubscriptionState and three flags to a PlanUpgradeError. Most states map straight to a
 * fixed error. Loading checks isMissingCredentialError first. Loading without that flag, and every
 * state not listed, defers to the injected mapper with only the anonymous and Amazon flags.
 */
package com.veltavo.plus.mapper

import com.veltavo.plus.presentation.mappers.SubscriptionStateMapper
import com.veltavo.plus.presentation.mappers.ViewStateMapper
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError

internal class SubscriptionStateMapperImpl(
    private val isPurchaseAllowedToPlanErrorMapper: SubscriptionStateMapper
) : ViewStateMapper {

    /**
     * @param isMissingCredentialError when true, [SubscriptionState.Loading] maps to [PlanUpgradeError.ConnectionError]
     */
    override fun mapToViewState(
        userSubscription: SubscriptionState,
        isMissingCredentialError: Boolean,
        isAnonymousFlow: Boolean,
        isAmazonProvider: Boolean
    ): PlanUpgradeError = when (userSubscription) {
        SubscriptionState.Idle -> PlanUpgradeError.NetworkError
        is SubscriptionState.WebPaymentProvider -> PlanUpgradeError.PurchaseOnWebError(userSubscription.accountUrl ?: "")
        is SubscriptionState.AmazonProvider -> PlanUpgradeError.ProvideEntitlementError(userSubscription.provider)
        is SubscriptionState.PaymentProvider -> PlanUpgradeError.ProvideEntitlementError(userSubscription.provider ?: "")
        SubscriptionState.Empty2 -> PlanUpgradeError.UnknownError
        is SubscriptionState.Failed -> PlanUpgradeError.ServerError
        // isMissingCredentialError is read only in this branch and has no effect for any other
        // state.
        SubscriptionState.Loading -> {
            when {
                isMissingCredentialError -> PlanUpgradeError.ConnectionError
                else -> isPurchaseAllowedToPlanErrorMapper.mapToState(
                    isAnonymousFlow,
                    isAmazonProvider,
                )
            }
        }
        else -> isPurchaseAllowedToPlanErrorMapper.mapToState(
            isAnonymousFlow,
            isAmazonProvider,
        )
    }
}
