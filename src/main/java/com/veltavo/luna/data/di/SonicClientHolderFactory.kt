/*
 * Creates the com.veltavo.sonicclient SonicClientHolder with no arguments. TokenApiFactory
 * resolves this type, unlike the same-named data-layer holder in PlaceholderRepositoryFactory.
 */
package com.veltavo.luna.data.di

import com.veltavo.sonicclient.SonicClientHolder
import org.koin.core.scope.Scope

internal object SonicClientHolderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SonicClientHolder> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = SonicClientHolder()
}
