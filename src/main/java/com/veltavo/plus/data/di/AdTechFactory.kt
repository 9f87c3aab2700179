/*
 * Builds the AdTechConfig that Koin hands out, always as a new TvAdTechSettings, ignoring the
 * scope and parameters.
 */
package com.veltavo.plus.data.di

import com.veltavo.plus.adtech.AdTechConfig
import com.veltavo.plus.data.adtech.TvAdTechSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AdTechFactory: Function2<Scope, ParametersHolder, AdTechConfig> =
    object : Function2<Scope, ParametersHolder, AdTechConfig> {
        // This is registered as a factory, so every request runs it anew.
        override fun invoke(scope: Scope, parameters: ParametersHolder): AdTechConfig =
            TvAdTechSettings()
    }
