/*
 * Wraps the client-layer bindings in a single Koin module to load.
 */
package com.veltavo.luna.billing.google.client.di

import org.koin.core.module.Module
import org.koin.dsl.module

val clientModule: Module = module {
    BillingClientDefinitions.definitions.invoke(this)
}
