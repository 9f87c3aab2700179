/*
 * Registers ImageDownloadsMapper with Koin as a factory, so every request gets a new,
 * dependency-free instance.
 */
package com.veltavo.plus.components.presentation.state.di.image.mappers

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.ImageDownloadsMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val imageMappersModule: Module = module { factory { ImageDownloadsMapper() } }
