/*
 * Registers LaunchStatusStore as a Koin factory, so each injection builds a new
 * AppLaunchPreferences from the graph's Context.
 */
package com.veltavo.plus.persistence.launch.di

import android.content.Context
import com.veltavo.plus.launch.data.persistence.api.LaunchStatusStore
import com.veltavo.plus.persistence.launch.AppLaunchPreferences
import org.koin.core.module.Module
import org.koin.dsl.module

val dataSourceModule: Module = module {
    factory<LaunchStatusStore> {
        AppLaunchPreferences(get<Context>())
    }
}
