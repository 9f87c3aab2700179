/*
 * Converts a pair of error code and detail strings into the matching PurchaseError subtype, which
 * ErrorMessageMapper can then turn into display text. Only the first element is matched, by exact
 * and case-sensitive string equality. The second element is copied unchanged into whichever
 * subtype is chosen. Any code not listed falls through to Unknown.
 */
package com.veltavo.plus.iap.legacy.data.mappers

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.AlreadySubscriber
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.AmazonAuthFail
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.FreeTrialAlreadyUsed
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.GoogleAuthFail
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.PaymentIapDuplicateToken
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.PaymentIapValidationFailed
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.PaymentUnknownError
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.PricePlanClosed
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.PricePlanMissing
import com.veltavo.plus.iap.legacy.domain.models.PurchaseError.Unknown
import kotlin.Pair

/**
 * This is an ***internal*** class that maps a pair of error code and detail to a [PurchaseError]
 */
internal class ErrorPairMapper : Mapper<Pair<String, String>, PurchaseError> {
    override fun map(param: Pair<String, String>): PurchaseError {
        // For example, ("priceplan.closed", "x") gives PricePlanClosed("x"), while
        // ("PricePlan.Closed", "x") matches no branch and gives Unknown("x"). A new server code
        // lands in Unknown until it is added here.
        return when (param.first) {
            "payment.iap.duplicate.token" -> PaymentIapDuplicateToken(param.second)
            "amazon.auth.failed" -> AmazonAuthFail(param.second)

            "payment.iap.validation.failed" -> PaymentIapValidationFailed(param.second)
            "priceplan.closed" -> PricePlanClosed(param.second)

            "already.subscriber" -> AlreadySubscriber(param.second)

            "free.trial.already.used" -> FreeTrialAlreadyUsed(param.second)

            "payment.unknown.error" -> PaymentUnknownError(param.second)

            "priceplan.missing" -> PricePlanMissing(param.second)

            "google.auth.failed" -> GoogleAuthFail(param.second)

            else -> Unknown(param.second)
        }
    }
}
