/*
 * Registers a Koin factory building a fresh GetKeyboardLanguageUseCase per request, its repository
 * resolved by get().
 */
package com.veltavo.plus.keyboard.domain.di

import com.veltavo.plus.keyboard.domain.usecases.GetKeyboardLanguageUseCase
import com.veltavo.plus.keyboard.domain.usecases.KeyboardUseCase
import org.koin.dsl.module

val keyboardModule = module {
    factory<KeyboardUseCase> { GetKeyboardLanguageUseCase(get()) }
}
