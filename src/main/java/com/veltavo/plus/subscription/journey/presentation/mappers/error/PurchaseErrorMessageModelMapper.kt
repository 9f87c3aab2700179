/*
 * Sorts each purchase error type into one of four user-facing error kinds (unexpected, connection,
 * timeout, server) and returns the shared instance of that kind.
 */
package com.veltavo.plus.subscription.journey.presentation.mappers.error

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError
import com.veltavo.plus.subscription.journey.presentation.models.errors.JourneyError

internal class PurchaseErrorMessageModelMapper :
    Mapper<PurchaseError, JourneyError> {

    override fun map(param: PurchaseError): JourneyError {
        // This when is used as an expression with no else branch, so every PurchaseError subtype
        // must be listed, and a new subtype will not compile until it gets a branch here.
        return when (param) {
            is PurchaseError.PaymentIapDuplicateToken,
            is PurchaseError.AlreadySubscriber,
            is PurchaseError.FreeTrialAlreadyUsed
            -> JourneyError.UnexpectedError.instance

            is PurchaseError.AmazonAuthFail,
            is PurchaseError.GoogleAuthFail
            -> JourneyError.ConnectionError.instance

            is PurchaseError.PaymentUnknownError
            -> JourneyError.TimeoutError.instance

            is PurchaseError.Unknown,
            is PurchaseError.PaymentIapValidationFailed,
            is PurchaseError.PricePlanMissing,
            is PurchaseError.PricePlanClosed
            -> JourneyError.ServerError.instance
        }
    }
}
