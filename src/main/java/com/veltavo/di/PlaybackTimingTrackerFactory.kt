/*
 * Koin definition that builds the playback timing tracker from the dependency registered under the
 * PlayerEvent2 type qualifier, which MobileNetworkCallbackFactory also uses.
 */
package com.veltavo.di

import com.veltavo.utils.PlaybackTimingTracker
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object PlaybackTimingTrackerFactory : (Scope, ParametersHolder) -> PlaybackTimingTracker {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlaybackTimingTracker = PlaybackTimingTracker(scope.get(qualifier = TypeQualifier(PlayerEvent2::class)))
}
