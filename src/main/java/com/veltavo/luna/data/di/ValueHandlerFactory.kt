/*
 * Binds the sonicclient ValueHandler contract to a new data-layer SonicTokenHandler. Nothing is
 * resolved from the scope or the parameters.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.SonicTokenHandler
import com.veltavo.sonicclient.handlers.ValueHandler
import org.koin.core.scope.Scope

internal object ValueHandlerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ValueHandler> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ValueHandler = SonicTokenHandler()
}
