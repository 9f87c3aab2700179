package com.veltavo.plus.config.data.persistence.di.internal

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * [Module] instance of the config persistence Koin module.
 */
public val persistenceKoinModule: Module = module(moduleDeclaration = PersistenceModuleDefinition.instance)
