/*
 * Wraps a single non-null SInAppPurchase under the iap property.
 */
package com.veltavo.sonicclient.model

data class SPaymentInfo(
    val iap: SInAppPurchase
)
