package com.veltavo.luna.domain.di

import com.veltavo.luna.data.player.PlayerUserAttributesMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Builds the mapper with no arguments, so it takes nothing from the scope and ignores the
 * parameters.
 */
internal object PlayerDataFactory :
    (Scope, a) -> PlayerUserAttributesMapper {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): PlayerUserAttributesMapper {
        return PlayerUserAttributesMapper(
            )
    }
}
