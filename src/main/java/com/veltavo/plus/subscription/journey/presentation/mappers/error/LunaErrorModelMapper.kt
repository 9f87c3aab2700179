/*
 * Maps a LunaError to a purchase error model. It reads error metadata from the error's JSON and
 * decides the message and whether a retry is offered. It then turns the code and message into a
 * PurchaseError through ErrorPairMapper, and builds the dialog model with
 * PurchaseErrorDialogMapper.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.error

import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.iap.legacy.data.mappers.ErrorPairMapper
import com.veltavo.plus.iap.legacy.domain.models.ErrorMetaDataList
import com.veltavo.plus.subscription.journey.presentation.actions.SubscriptionAction
import com.veltavo.plus.subscription.journey.presentation.models.errors.ErrorModel

internal class LunaErrorModelMapper(
    private val registerErrorMapper: ErrorPairMapper,
    private val registerErrorToPurchaseErrorModelMapper: PurchaseErrorDialogMapper
) : Mapper<Pair<LunaError, SubscriptionAction.DisplayErrorScreen>, ErrorModel.PurchaseBaseErrorModel> {
    override fun map(param: Pair<LunaError, SubscriptionAction.DisplayErrorScreen>): ErrorModel.PurchaseBaseErrorModel {
        // The result is used through safe calls, so missing metadata leads to the fallbacks below.
        val metaData = ErrorMetaDataList.parse(param.first.errorJson)
        // The message is taken from the first error detail, then from the error's own message,
        // then an empty string.
        val message = metaData?.firstErrorDetail() ?: param.first.message ?: ""
        // copy keeps the original callbacks and replaces only canRetry. When there is no metadata,
        // canRetry is false, so the dialog can only be closed.
        val inputAction = param.second.copy(canRetry = metaData?.checkFirstErrorMeta() ?: false)

        // A null sonicCode is passed as an empty string, so ErrorPairMapper always receives a
        // non-null code.
        val purchaseError = registerErrorMapper.map(Pair(first = param.first.sonicCode.orEmpty(), second = message))
        return registerErrorToPurchaseErrorModelMapper.map(
            Pair(first = purchaseError, second = inputAction)
        )
    }
}
