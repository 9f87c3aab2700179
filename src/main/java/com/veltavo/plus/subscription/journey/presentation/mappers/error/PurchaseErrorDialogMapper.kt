/*
 * Builds the purchase error dialog model from a PurchaseError and the action that raised it. The
 * error supplies the message model, and the action supplies the callbacks and, through canRetry,
 * whether a retry button is offered.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.error

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

internal class PurchaseErrorDialogMapper(
    private val purchaseErrorMessageModelMapper: PurchaseErrorMessageModelMapper
) : Mapper<Pair<PurchaseError, SubscriptionAction.DisplayErrorScreen>, ErrorModel.PurchaseBaseErrorModel> {
    override fun map(param: Pair<PurchaseError, SubscriptionAction.DisplayErrorScreen>): ErrorModel.PurchaseBaseErrorModel {
        val inputErrorScreen = param.second
        // The message depends only on the error type, not on canRetry. The same error gets the
        // same message in both dialog variants.
        val message = purchaseErrorMessageModelMapper.map(param.first)
        // canRetry is read from the action as given. LunaErrorModelMapper overrides it from
        // metadata before calling here, while PurchaseErrorModelMapper passes the caller's value.
        return if (inputErrorScreen.canRetry) {
            ErrorModel.PurchaseRetryErrorModel(
                onRetryClicked = inputErrorScreen.onRetryClick,
                onCloseClicked = inputErrorScreen.onCloseClick,
                purchaseErrorMessageModel = message,
            )
        } else {
            ErrorModel.PurchaseClosableErrorModel(
                onCloseClicked = inputErrorScreen.onCloseClick,
                purchaseErrorMessageModel = message,
            )
        }
    }
}
