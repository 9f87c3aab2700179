/*
 * Binds CoroutineDispatchers to DefaultCoroutineDispatchers in a Koin module.
 */
package com.veltavo.plus.kotlin.coroutines.providers.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.coroutines.providers.DefaultCoroutineDispatchers
import org.koin.dsl.module

/**
 * Module that provides the coroutine dispatcher provider.
 */
val providersModule = module {
    // A factory binding, so every injection gets a new instance.
    factory<CoroutineDispatchers> { DefaultCoroutineDispatchers() }
}
