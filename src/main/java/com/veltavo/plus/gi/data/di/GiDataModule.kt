/*
 * Koin module that binds GiDataSource to an implementation built on each request with the injected
 * GlobalIdentityPlugin.
 */
package com.veltavo.plus.gi.data.di

import com.veltavo.plus.gi.data.datasources.GiDataSource
import com.veltavo.plus.gi.data.datasources.GlobalIdentityDataSourceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

public val giDataModule: Module = module {
    factory<GiDataSource> {
        GlobalIdentityDataSourceImpl(
            globalIdentityPlugin = get(),
        )
    }
}
