/*
 * Registers the client-layer bindings as Koin factories, so each lookup builds a fresh instance.
 */
package com.veltavo.luna.billing.google.client.di

import com.android.billingclient.api.BillingClient
import com.veltavo.luna.billing.google.data.api.GoogleBillingApi
import org.koin.core.module.Module

object BillingClientDefinitions {

    val definitions: Module.() -> Unit = { define() }

    private fun Module.define() {

        factory<GoogleBillingApi>(definition = BillingApiFactory)
        // Callers must pass a PurchasesUpdatedListener as the first parameter when resolving.
        factory<BillingClient>(definition = BillingClientFactory)
    }
}
