/*
 * Koin definition that creates the playback time converter from one dependency, resolved by the
 * constructor's inferred parameter type.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.PlaybackTimeConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlaybackTimeConverterDefinition : Function2<Scope, ParametersHolder, PlaybackTimeConverter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackTimeConverter =
        PlaybackTimeConverter(scope.get())
}
