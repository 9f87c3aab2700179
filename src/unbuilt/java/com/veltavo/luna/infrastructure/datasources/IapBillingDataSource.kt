package com.veltavo.luna.infrastructure.datasources

import com.veltavo.luna.features.purchase.PurchaseBillingClient

/**
 * Wraps the purchase billing client as a DataSource.
 */
internal class IapBillingDataSource(iapBillingClientProvider: PurchaseBillingClient) :
DataSource
