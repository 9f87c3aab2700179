package com.veltavo.plus.territorypicker.domain.di

import org.koin.dsl.module

/**
 * Domain layer Koin module; its declarations come from UseCaseModule.
 */
object TerritoryDomainModule {

    /**
     * Module declaring the territory use cases.
     */
    val module = module(
        moduleDeclaration = UseCaseModule::declare
    )
}
