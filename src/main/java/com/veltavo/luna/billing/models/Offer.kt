/*
 * Introductory offer: its price, the number of billing cycles it lasts, and its period.
 */
package com.veltavo.luna.billing.models

data class Offer(
    val price: Price,
    val numberOfCycles: Int,
    val period: BillingOption
)
