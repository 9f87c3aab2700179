/*
 * Koin binding that builds the PIP use case afresh on each injection.
 */
package com.veltavo.plus.pip.domain.di

import com.veltavo.plus.pip.domain.main.PipEnabledUseCase
import org.koin.dsl.module

val module = module {
    factory {
        PipEnabledUseCase(pipConfigRepository = get())
    }
}
