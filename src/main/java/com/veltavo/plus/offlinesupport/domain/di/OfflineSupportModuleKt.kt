/*
 * Supplies a Koin module, not created at start, that builds a new LaunchModeUseCaseImpl from the
 * registered OfflineContentRepository each time an OfflineContentUseCase is requested.
 */
package com.veltavo.plus.offlinesupport.domain.di

import com.veltavo.plus.offlinesupport.main.repositories.OfflineContentRepository
import com.veltavo.plus.offlinesupport.main.usecases.LaunchModeUseCaseImpl
import com.veltavo.plus.offlinesupport.main.usecases.OfflineContentUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

private val offlineSupportModule = module(createdAtStart = false) {
    factory<OfflineContentUseCase> { LaunchModeUseCaseImpl(get<OfflineContentRepository>()) }
}

/**
 * @return Module The offline support module
 */
fun getOfflineSupportModule(): Module = offlineSupportModule
