/*
 * Turns an action carrying a throwable into a purchase error model by the throwable's type.
 * Billing errors are treated as an already-subscribed error. Luna errors go through
 * LunaErrorModelMapper and their metadata. Anything else becomes an unknown error, and every path
 * ends in PurchaseErrorDialogMapper.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.error

import com.veltavo.luna.billing.BillingException
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

internal class PurchaseErrorModelMapper(
    private val lunaErrorModelMapper: LunaErrorModelMapper,
    private val registerErrorToPurchaseErrorModelMapper: PurchaseErrorDialogMapper
) : Mapper<SubscriptionAction.DisplayErrorScreen, ErrorModel.PurchaseBaseErrorModel> {
    override fun map(param: SubscriptionAction.DisplayErrorScreen): ErrorModel.PurchaseBaseErrorModel {
        // The throwable may be null here. A null value matches neither type check and falls to the
        // else branch with an empty message.
        val throwable = param.throwable
        // Order matters: a throwable matching both types would take the first branch. For example,
        // a billing error gives AlreadySubscriber, which yields the unexpected-error message, and
        // an unrecognised exception gives Unknown, which yields the server-error message.
        return when (throwable) {
            is BillingException.BillingErrorKind ->
                registerErrorToPurchaseErrorModelMapper.map(
                    Pair(
                        PurchaseError.AlreadySubscriber(throwable.message ?: ""),
                        param
                    )
                )

            is LunaError -> lunaErrorModelMapper.map(Pair(throwable, param))

            else ->
                registerErrorToPurchaseErrorModelMapper.map(
                    Pair(PurchaseError.Unknown(throwable?.message ?: ""), param)
                )
        }
    }
}
