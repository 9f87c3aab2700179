/*
 * Returns a fresh PlaybackMapper each time, built with no dependencies and without reading the
 * scope or parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.PlaybackMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackMapperFactory : Function2<Scope, ParametersHolder, PlaybackMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlaybackMapper = PlaybackMapper()
}
