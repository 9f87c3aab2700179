/*
 * Wraps the data-layer bindings in a Koin module; its data API also needs clientModule loaded.
 */
package com.veltavo.luna.billing.google.data.di

import org.koin.core.module.Module
import org.koin.dsl.module

val dataModule: Module = module {
    BillingDataDefinitions.definitions.invoke(this)
}
