/*
 * Picks the error model for a DisplayErrorScreen action. A ready-made model in the action is used
 * as it is. Otherwise the generic mapper handles actions without a throwable, and the purchase
 * mapper handles those with one.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.error

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

internal class ErrorModelMapper(
    private val genericErrorModelMapper: GenericErrorModelMapper,
    private val purchaseErrorModelMapper: PurchaseErrorModelMapper
) : Mapper<SubscriptionAction.DisplayErrorScreen, ErrorModel> {
    override fun map(param: SubscriptionAction.DisplayErrorScreen): ErrorModel {
        // The provided errorModel takes precedence even when a throwable is also present.
        return param.errorModel ?: when {
            param.throwable == null -> genericErrorModelMapper.map(param)
            else -> purchaseErrorModelMapper.map(param)
        }
    }
}
