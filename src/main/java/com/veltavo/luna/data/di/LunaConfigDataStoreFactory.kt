/*
 * Wraps the LunaPersistentStore binding, imported under the alias PersistentStorage, in a new
 * LunaConfigDataStore.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.features.persistence.LunaPersistentStore as PersistentStorage

import org.koin.core.scope.Scope

internal object LunaConfigDataStoreFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LunaConfigDataStore> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LunaConfigDataStore {
        // Koin's get fails if no LunaPersistentStore is registered for this scope.
        val store = scope.get<PersistentStorage>()
        return LunaConfigDataStore(store)
    }
}
