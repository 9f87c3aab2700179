/*
 * Sealed hierarchy of billing sources, each singleton carrying its name string.
 */
package com.veltavo.luna.billing

sealed class BillingSource(val name: String) {
    object GoogleSource : BillingSource("Google")
}
