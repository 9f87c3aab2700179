/*
 * Internal Koin definition that builds an ActiveSubscriptionStore from two unqualified scope
 * lookups: the LunaPersistentStore (imported as PersistentStorage) and the SonicRepository.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.ActiveSubscriptionStore
import com.veltavo.luna.features.persistence.LunaPersistentStore as PersistentStorage
import org.koin.core.scope.Scope

internal object ActiveSubscriptionStoreFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ActiveSubscriptionStore> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ActiveSubscriptionStore {
        return ActiveSubscriptionStore(
            scope.get<PersistentStorage>(),
            scope.get<SonicRepository>()
        )
    }
}
