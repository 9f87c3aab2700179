package com.veltavo.plus.data

import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import org.koin.dsl.module

val dataModule = module {

    // A single database instance is shared across the container.
    single { DiscoveryPlusDatabase.getInstance(get()) }
    // DAOs are factories, so each injection asks the shared database for its DAO again.
    factory { get<DiscoveryPlusDatabase>().getProfileDao() }
    factory { get<DiscoveryPlusDatabase>().getEntitlementsDao() }
    factory { get<DiscoveryPlusDatabase>().getMeDao() }
    factory { get<DiscoveryPlusDatabase>().getNavigationDao() }
    factory { get<DiscoveryPlusDatabase>().getConfigDao() }
    factory { get<DiscoveryPlusDatabase>().getPlayerAttributesDao() }
    factory { get<DiscoveryPlusDatabase>().getDownloadDao() }
}
