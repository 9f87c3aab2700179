/*
 * Creates an EventStreamCastPluginFactory whose only constructor dependency is resolved from the
 * Koin scope by type, so that binding must exist when invoke runs.
 */
package com.veltavo.plus.di.modules

import com.veltavo.eventstreamcast.EventStreamCastPluginFactory
import org.koin.core.scope.Scope

internal object EventStreamCastFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, EventStreamCastPluginFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EventStreamCastPluginFactory {
        return EventStreamCastPluginFactory(scope.get())
    }
}
