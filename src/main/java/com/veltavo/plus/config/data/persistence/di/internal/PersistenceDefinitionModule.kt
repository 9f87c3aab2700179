@file:JvmName("PersistenceModuleKt2")

package com.veltavo.plus.config.data.persistence.di.internal

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI Module for the PlusConfig Persistence Layer.
 */
@get:JvmName("getPersistenceModule")
internal val persistenceDefinitionModule: Module = module(createdAtStart = false,
    moduleDeclaration = PersistenceModuleDefinition.instance)
