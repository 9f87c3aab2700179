/*
 * Gathers the data layer's Koin bindings: the two search repositories as singletons and the
 * ad-tech config as a factory.
 */
package com.veltavo.plus.data.di

import org.koin.core.module.Module

public object DataModule {
    /**
     * Passing false means the singletons are built on first lookup, not at start.
     */
    public val module: Module = org.koin.dsl.module(
        false,
        object : Function1<Module, Unit> {
            override fun invoke(module: Module) {
                module.single(definition = LunaConfigRepositoryFactory)
                module.single(definition = LunaConfigAltRepositoryFactory)
                module.factory(definition = AdTechFactory)
            }
        }
    )
}
