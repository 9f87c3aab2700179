/*
 * Creates a PlayerUserAttributesStore over the LunaPersistentStore resolved from the Koin scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.player.PlayerUserAttributesStore
import com.veltavo.luna.features.persistence.LunaPersistentStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerUserAttributesStoreFactory : Function2<Scope, ParametersHolder, PlayerUserAttributesStore> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerUserAttributesStore {
        // The store is looked up by class with no qualifier or parameters, and every store built
        // here wraps whichever LunaPersistentStore that definition yields.
        return PlayerUserAttributesStore(
            lunaPersistentStore = scope.get(LunaPersistentStore::class, null, null) as LunaPersistentStore
        )
    }
}
