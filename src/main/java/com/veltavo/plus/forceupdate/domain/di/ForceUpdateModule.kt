/*
 * Registers a Koin factory that builds the force-update use case from the injected repository.
 */
package com.veltavo.plus.forceupdate.domain.di

import com.veltavo.plus.forceupdate.domain.usecases.ForceUpdateUseCase
import com.veltavo.plus.forceupdate.domain.usecases.ForceUpdateUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val forceUpdateModule: Module = module {
    // Each injection gets a new instance.
    factory<ForceUpdateUseCase> { ForceUpdateUseCaseImpl(forceUpdateRepository = get()) }
}
