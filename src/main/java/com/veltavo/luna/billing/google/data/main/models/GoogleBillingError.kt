/*
 * Defines the closed set of billing errors raised by the Google billing layer, each one a
 * BillingException. Most are singleton objects, so callers can match them in a when or compare
 * them by identity, while ThrowableError wraps any other Throwable. ErrorFactory.fromBillingResult
 * turns a BillingResult's response code into one of these objects.
 */
package com.veltavo.luna.billing.google.data.main.models

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.veltavo.luna.billing.BillingException
import com.veltavo.luna.billing.BillingException.BillingErrorCause
import com.veltavo.luna.billing.BillingException.BillingErrorDetail
import com.veltavo.luna.billing.BillingException.BillingErrorKind

sealed class GoogleBillingError(cause: Throwable? = null) : BillingException(cause) {

    object ServiceTimeoutError : GoogleBillingError()
    object FeatureNotSupportedError : GoogleBillingError()
    object ServiceDisconnectedError : GoogleBillingError()
    /**
     * UserCancelledError, ItemAlreadyOwnedError and NetworkError also implement BillingErrorCause,
     * BillingErrorKind and BillingErrorDetail respectively, so a check for one of those types
     * matches them too.
     */
    object UserCancelledError : GoogleBillingError(), BillingErrorCause
    object ServiceUnavailableError : GoogleBillingError()
    object BillingUnavailableError : GoogleBillingError()
    object ItemUnavailableError : GoogleBillingError()
    object DeveloperError : GoogleBillingError()
    object UnknownError : GoogleBillingError()
    object ItemAlreadyOwnedError : GoogleBillingError(), BillingErrorKind
    object GenericError : GoogleBillingError()
    object NetworkError : GoogleBillingError(), BillingErrorDetail
    /** An OK answer that holds no subscription (no SKU details, no purchase). */
    object BillingNoSubscriptionsFound : GoogleBillingError(), BillingErrorDetail
    /**
     * ThrowableError is the only subtype that keeps a cause: it passes the Throwable to
     * BillingException and also exposes it as cause.
     */
    class ThrowableError(override val cause: Throwable?) : GoogleBillingError(cause)

    companion object ErrorFactory {
        fun fromBillingResult(result: BillingResult): GoogleBillingError =
            when (result.responseCode) {
                BillingResponseCode.SERVICE_TIMEOUT -> ServiceTimeoutError
                BillingResponseCode.FEATURE_NOT_SUPPORTED -> FeatureNotSupportedError
                BillingResponseCode.SERVICE_DISCONNECTED -> ServiceDisconnectedError
                BillingResponseCode.USER_CANCELED -> UserCancelledError
                BillingResponseCode.SERVICE_UNAVAILABLE -> ServiceUnavailableError
                BillingResponseCode.BILLING_UNAVAILABLE -> BillingUnavailableError
                BillingResponseCode.ITEM_UNAVAILABLE -> ItemUnavailableError
                BillingResponseCode.DEVELOPER_ERROR -> DeveloperError
                BillingResponseCode.ITEM_ALREADY_OWNED -> ItemAlreadyOwnedError
                // ITEM_NOT_OWNED has no type of its own and maps to GenericError; any code not
                // listed here, OK included, falls to UnknownError.
                BillingResponseCode.ITEM_NOT_OWNED -> GenericError
                else -> UnknownError
            }
    }
}
