/*
 * Koin bindings for the keyboard data layer; each factory builds a new instance on every
 * injection.
 */
package com.veltavo.plus.keyboard.data.di

import com.veltavo.plus.keyboard.data.keyboarddata.KeyboardDataSource
import com.veltavo.plus.keyboard.data.keyboarddata.local.LocalKeyboardDataSource
import com.veltavo.plus.keyboard.data.repositories.KeyboardRepositoryImpl
import com.veltavo.plus.keyboard.domain.repositories.KeyboardRepository
import org.koin.dsl.module

val keyboardModule = module {
    // Each get() resolves one constructor argument from the Koin graph, in parameter order.
    factory<KeyboardRepository> { KeyboardRepositoryImpl(get(), get(), get()) }
    factory<KeyboardDataSource> { LocalKeyboardDataSource() }
}
