/*
 * Builds a generic error model from a DisplayErrorScreen action. canRetry chooses between a model
 * with retry and close callbacks and one with only a close callback.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.error

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

internal class GenericErrorModelMapper :
    Mapper<SubscriptionAction.DisplayErrorScreen, ErrorModel.ActionErrorModel> {
    override fun map(param: SubscriptionAction.DisplayErrorScreen): ErrorModel.ActionErrorModel {
        // The action's callbacks are passed through unchanged. When canRetry is false,
        // onRetryClick is dropped.
        return if (param.canRetry) {
            ErrorModel.GenericRetryErrorModel(
                onRetryClicked = param.onRetryClick,
                onCloseClicked = param.onCloseClick,
            )
        } else {
            ErrorModel.GenericClosableErrorModel(onCloseClicked = param.onCloseClick)
        }
    }
}
