/*
 * Turns a PurchaseError into the message shown to the user. It groups the error subtypes into a
 * few Android string resources, which it reads through the Context it is given. Only Unknown can
 * pass its own detail text through. That text is replaced by a generic message when it is blank.
 */
package com.veltavo.plus.iap.legacy.data.mappers

import android.content.Context
import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.iap.legacy.R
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
import kotlin.text.isBlank

/**
 * This is an ***internal*** class that is used for mapping errors with strings
 */
internal class ErrorMessageMapper(val context: Context) : Mapper<PurchaseError, String> {
    override fun map(param: PurchaseError): String {
        // There is no else branch. Because PurchaseError is sealed, the compiler rejects this
        // method if a new subtype is left without a branch here.
        return when (param) {
            is PricePlanMissing,
            is PricePlanClosed,
            is PaymentIapValidationFailed,
            -> this.context.getString(R.string.something_went_wrong)

            is AlreadySubscriber,
            is PaymentIapDuplicateToken,
            is FreeTrialAlreadyUsed,
            -> this.context.getString(R.string.iap_error_already_subscribed)

            is PaymentUnknownError -> this.context.getString(R.string.iap_error_unknown)
            is GoogleAuthFail,
            is AmazonAuthFail,
            -> this.context.getString(R.string.iap_error_unauthorized)
            is Unknown -> {
                val errorMessage = param.detail
                // isBlank treats whitespace-only detail the same as empty, so a detail of " "
                // produces the something_went_wrong string rather than a blank message.
                if (errorMessage.isBlank()) {
                    this.context.getString(R.string.something_went_wrong)
                } else {
                    // Non-blank detail is returned exactly as received and is not looked up as a
                    // resource, so the text that came with an unrecognised code reaches the user.
                    errorMessage
                }
            }
        }
    }
}
