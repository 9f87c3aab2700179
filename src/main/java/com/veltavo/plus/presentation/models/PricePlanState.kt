/*
 * Holds a display-ready price string plus flags for promotional copy and for whether to display
 * it.
 */
package com.veltavo.plus.presentation.models

data class PricePlanState(val price: String, val isPromotionalCopyEnabled: Boolean, val shouldDisplay: Boolean) {
    override fun toString(): String {
        return "PricePlanState(price=$price, isPromotionalCopyEnabled=$isPromotionalCopyEnabled, shouldDisplay=$shouldDisplay)"
    }
}
