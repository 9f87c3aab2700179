/*
 * Purchase record from either Google or Amazon billing; transactionId and productSku give
 * store-neutral access to Google's purchase token or Amazon's receipt ID, and to either store's
 * SKU.
 */
package com.veltavo.luna.billing.models

sealed class PurchaseDetails {

    /**
     * The when needs no else branch because the sealed class has only these two subtypes.
     */
    val transactionId: String
        get() = when (this) {
            is Google -> purchaseToken
            is Amazon -> receiptId
        }

    val productSku: String
        get() = when (this) {
            is Amazon -> sku
            is Google -> sku
        }

    data class Google(
        val sku: String,
        val purchaseToken: String,
        val orderId: String
    ) : PurchaseDetails()

    data class Amazon(
        var sku: String,
        var receiptId: String,
        var userId: String
    ) : PurchaseDetails()
}
