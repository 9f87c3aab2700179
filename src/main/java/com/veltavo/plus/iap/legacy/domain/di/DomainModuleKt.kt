package com.veltavo.plus.iap.legacy.domain.di

import org.koin.dsl.module

private val domainModule = module {
}

/**
 * Module that should be passed to Koin to allow use of related dependencies.
 */
fun getDomainModule() = domainModule
