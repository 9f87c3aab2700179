/*
 * Returns a new PlayerUserAttributesMapper built with no constructor arguments. The scope and
 * parameters are not touched, so this definition depends on nothing else in Koin.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.player.PlayerUserAttributesMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerUserAttributesMapperFactory :
    (Scope, ParametersHolder) -> PlayerUserAttributesMapper {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlayerUserAttributesMapper {
        return PlayerUserAttributesMapper(
            )
    }
}
