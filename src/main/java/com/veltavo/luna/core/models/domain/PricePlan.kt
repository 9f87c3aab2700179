/*
 * A serializable price plan with an amount, an optional currency, display strings and a billing
 * period drawn from four singletons. storeId is the only field that can be reassigned.
 */
package com.veltavo.luna.core.models.domain

import java.io.Serializable
import java.util.Currency

data class PricePlan(
    val id: String,
    val amount: Double,
    val currency: Currency?,
    var storeId: String,
    val description: String,
    val period: Period,
    val formattedPrice: String,
    val title: String,
    val secondaryTitle: String
) : Serializable {
    /**
     * Objects, so compare with "is" or "==", and deserialization resolves to the same instances.
     */
    sealed class Period : Serializable {
        object Daily : Period() {
            /**
             * Java serialization calls this by reflection and swaps the deserialized copy for the
             * existing Daily object.
             */
            private fun readResolve(): Any = Daily
        }
        object Weekly : Period() {
            private fun readResolve(): Any = Weekly
        }
        object Monthly : Period() {
            private fun readResolve(): Any = Monthly
        }
        object Yearly : Period() {
            private fun readResolve(): Any = Yearly
        }
    }
}
