/*
 * Koin module that supplies a new NullLunaConfigSource each time a LunaConfigSource is requested.
 */
package com.veltavo.plus.configuration.luna.di

import com.veltavo.plus.configuration.luna.LunaConfigSource
import com.veltavo.plus.configuration.luna.NullLunaConfigSource
import org.koin.core.module.Module
import org.koin.dsl.module

internal val lunaModule: Module = module {
    factory<LunaConfigSource> { NullLunaConfigSource() }
}
