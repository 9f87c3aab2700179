/*
 * Declares an empty Koin module, so loading it adds no definitions.
 */
package com.veltavo.plus.debug.di

import org.koin.core.module.Module
import org.koin.dsl.module

val debugModule: Module = module {}
