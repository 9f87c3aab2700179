/*
 * Holds the outcome of a subscription lookup: account status, the key dates, and the payment
 * method, price plan and product, any of which may be absent. Equality, hashing and text output
 * are written out by hand over all eight fields in declaration order.
 */
package com.veltavo.luna.core.models.domain

import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import java.util.Date

class SubscriptionResult(
    val status: AccountStatus,
    var cancellationDate: Date?,
    val endDate: Date?,
    val nextRenewalDate: Date?,
    val startDate: Date?,
    val paymentMethod: PaymentMethod?,
    val pricePlan: PricePlan?,
    val product: Product?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionResult) return false

        if (status != other.status) return false
        // Date equality compares the millisecond values, so two Date objects for the same instant
        // are equal.
        if (cancellationDate != other.cancellationDate) return false
        if (endDate != other.endDate) return false
        if (nextRenewalDate != other.nextRenewalDate) return false
        if (startDate != other.startDate) return false
        if (paymentMethod != other.paymentMethod) return false
        if (pricePlan != other.pricePlan) return false
        // Product is a data class, so this compares it field by field.
        if (product != other.product) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Each nullable field hashes to 0 when null, so any mix of absent values is handled.
        result = 31 * result + cancellationDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + nextRenewalDate.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + paymentMethod.hashCode()
        result = 31 * result + pricePlan.hashCode()
        result = 31 * result + product.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionResult(status=" + status + ", cancellationDate=" + cancellationDate +
            ", endDate=" + endDate + ", nextRenewalDate=" + nextRenewalDate + ", startDate=" + startDate +
            ", paymentMethod=" + paymentMethod + ", pricePlan=" + pricePlan + ", product=" + product + ")"
    }
}
