package com.veltavo.plus.iap.legacy.data.di

import com.veltavo.plus.iap.legacy.data.mappers.ErrorMessageMapper
import com.veltavo.plus.iap.legacy.data.mappers.ErrorPairMapper
import org.koin.dsl.module

/**
 * Factories give each injection its own mapper instance; ErrorMessageMapper resolves its Context
 * from whatever module supplies one.
 */
private val dataModule = module {
    factory { ErrorPairMapper() }
    factory { ErrorMessageMapper(get()) }
}

/**
 * Module that should be passed to Koin to allow use of related dependencies.
 */
fun getDataModule() = dataModule
