package com.veltavo.plus.iap.legacy.domain.models

/**
 * This is an ***external*** sealed class that is a collection of errors
 * that occur during the purchasing process
 */
sealed class PurchaseError(open val detail: String) {

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class AlreadySubscriber(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class AmazonAuthFail(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class FreeTrialAlreadyUsed(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class GoogleAuthFail(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class PaymentIapDuplicateToken(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class PaymentIapValidationFailed(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class PaymentUnknownError(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class PricePlanClosed(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class for one of the known purchase error codes.
     */
    internal data class PricePlanMissing(override val detail: String) : PurchaseError(detail)

    /**
     * This is an ***internal*** class that is used when the error code is not a known one.
     */
    internal data class Unknown(override val detail: String) : PurchaseError(detail)
}
