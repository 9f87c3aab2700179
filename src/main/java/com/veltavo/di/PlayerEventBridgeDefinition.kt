/*
 * Koin definition that wires a PlayerEventBridge to two qualified event streams and an error
 * recovery handler from the scope.
 */
package com.veltavo.di

import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PlayerEventBridgeDefinition : Function2<Scope, ParametersHolder, PlayerEventBridge> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlayerEventBridge {
        // The state stream and the analytics stream differ only by their qualifier, PlayerEvent2
        // or PlayerEvent, so both qualified bindings must exist; the handler is looked up by type
        // alone.
        return PlayerEventBridge(
            playerStateEvent = scope.get(TypeQualifier(PlayerEvent2::class)),
            analyticsEvent = scope.get(TypeQualifier(PlayerEvent::class)),
            errorRecoveryHandler = scope.get()
        )
    }
}
