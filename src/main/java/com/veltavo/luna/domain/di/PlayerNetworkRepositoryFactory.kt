/*
 * Builds a PlayerNetworkRepository from the SonicRepository and a PlayerUserAttributesMapper, both
 * resolved from the Koin scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.player.PlayerNetworkRepository
import com.veltavo.luna.data.player.PlayerUserAttributesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerNetworkRepositoryFactory : Function2<Scope, ParametersHolder, PlayerNetworkRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerNetworkRepository {
        // Both are looked up by class with no qualifier, and the parameters are ignored. The
        // mapper lookup asks for the same class that PlayerUserAttributesMapperFactory returns.
        return PlayerNetworkRepository(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository,
            mapper = scope.get(PlayerUserAttributesMapper::class, null, null) as PlayerUserAttributesMapper
        )
    }
}
