/*
 * Binds PurchaseController as a Koin factory, with its PurchaseFeature resolved from the
 * container.
 */
package com.veltavo.plus.subscription.journey.di

import com.veltavo.plus.subscription.journey.controllers.PurchaseController
import org.koin.core.module.Module
import org.koin.dsl.module

val controllersModule: Module = module {
    factory { PurchaseController(get()) }
}
