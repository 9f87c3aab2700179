/*
 * Supplies the PlayerRepository binding from three scope lookups, so resolving it also resolves
 * the attribute store, the network repository and the client id provider beneath it.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.player.PlayerClientIdProvider
import com.veltavo.luna.data.player.PlayerNetworkRepository
import com.veltavo.luna.data.player.PlayerRepository
import com.veltavo.luna.data.player.PlayerUserAttributesStore
import com.veltavo.luna.data.player.PlayerUserPreferencesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds PlayerRepository to PlayerUserPreferencesRepositoryImpl; its store and network repository
 * come from PlayerUserAttributesStoreFactory and PlayerNetworkRepositoryFactory in this module.
 */
object PlayerRepositoryFactory : Function2<Scope, ParametersHolder, PlayerRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerRepository {
        // The PlayerClientIdProvider fills the namespaceMapper argument. All three lookups pass
        // the class only, with no qualifier or parameters, and any missing definition makes Koin
        // throw before the implementation is built.
        return PlayerUserPreferencesRepositoryImpl(
            persistentRepository = scope.get(PlayerUserAttributesStore::class, null, null) as PlayerUserAttributesStore,
            networkRepository = scope.get(PlayerNetworkRepository::class, null, null) as PlayerNetworkRepository,
            namespaceMapper = scope.get(PlayerClientIdProvider::class, null, null) as PlayerClientIdProvider
        )
    }
}
