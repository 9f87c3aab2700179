/*
 * Binds Counter to a no-op implementation, creating a new instance on each injection.
 */
package com.veltavo.plus.di

import com.veltavo.plus.utils.Counter
import com.veltavo.plus.utils.NoOpCounter
import org.koin.core.module.Module
import org.koin.dsl.module

val utilsModule: Module = module {
    factory<Counter> { NoOpCounter() }
}
