/*
 * Binds LogoutDataSource to the local database-backed implementation in Koin.
 */
package com.veltavo.plus.logout.data.persistence.di

import com.veltavo.plus.logout.data.api.LogoutDataSource
import com.veltavo.plus.logout.data.persistence.datasources.LogoutLocalDataSource
import org.koin.dsl.module

val logoutDataModule = module {
    // get() needs a database binding elsewhere in the graph. A new data source is built on each
    // request.
    factory<LogoutDataSource> { LogoutLocalDataSource(database = get()) }
}
