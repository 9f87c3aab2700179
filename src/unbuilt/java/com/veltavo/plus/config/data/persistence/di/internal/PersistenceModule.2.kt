package com.veltavo.plus.config.data.persistence.di.internal

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI Module for the PlusConfig Persistence Layer.
 */
internal val persistenceModule: Module = module(createdAtStart = false,
    moduleDeclaration = PersistenceModuleDefinition.instance)
