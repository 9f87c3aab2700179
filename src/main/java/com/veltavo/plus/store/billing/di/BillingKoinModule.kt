/*
 * Creates the billing Koin module by applying BillingModuleDefinition to it.
 */
package com.veltavo.plus.store.billing.di

import org.koin.core.module.Module
import org.koin.dsl.module

val billingKoinModule: Module = module(moduleDeclaration = BillingModuleDefinition)
