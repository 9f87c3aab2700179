/*
 * Koin definition function that returns a new DefaultConfig built with no arguments, ignoring both
 * the scope and the parameters.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.DefaultConfig
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object DefaultConfigFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DefaultConfig> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = DefaultConfig()
}
