/*
 * Koin module that builds the database once and hands its DAOs to anything that injects them.
 */
package com.veltavo.plus.data

import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import org.koin.dsl.module

val dataModule = module {

    single { DiscoveryPlusDatabase.getDatabase(get()) }
    // Each factory reads the DAO property again on every request, but always from the one
    // singleton database.
    factory { get<DiscoveryPlusDatabase>().profileDao }
    factory { get<DiscoveryPlusDatabase>().entitlementsDao }
    factory { get<DiscoveryPlusDatabase>().meDao }
    factory { get<DiscoveryPlusDatabase>().navigationDao }
    factory { get<DiscoveryPlusDatabase>().configDao }
    factory { get<DiscoveryPlusDatabase>().playerAttributesDao }
    factory { get<DiscoveryPlusDatabase>().downloadDao }
}
