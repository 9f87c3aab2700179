/*
 * Registers LoggerImpl as the Koin binding for Logger.
 */
package com.veltavo.plus.logger.infrastructure.di

import com.veltavo.plus.logger.api.Logger
import com.veltavo.plus.logger.infrastructure.LoggerImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val loggerModule: Module = module {
    // A factory builds a new LoggerImpl on every injection instead of sharing one.
    factory<Logger> {
        LoggerImpl()
    }
}
