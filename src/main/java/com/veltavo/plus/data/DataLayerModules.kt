package com.veltavo.plus.data

import com.veltavo.plus.data.di.DataModule
import org.koin.core.module.Module

/**
 * The data layer's Koin modules that the core module list loads: the Luna config repositories and
 * the ad-tech config factory.
 */
object DataLayerModules {
    @JvmStatic
    val modules: List<Module> = listOf(DataModule.module)
}
