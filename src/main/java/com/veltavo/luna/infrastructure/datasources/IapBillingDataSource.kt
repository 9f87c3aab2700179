/*
 * Declares a DataSource2 built from a purchase billing client.
 */
package com.veltavo.luna.infrastructure.datasources

import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.luna.infrastructure.datasources.DataSource2 as DataSource

internal class IapBillingDataSource(iapBillingClientProvider: PurchaseBillingClient) :
DataSource
