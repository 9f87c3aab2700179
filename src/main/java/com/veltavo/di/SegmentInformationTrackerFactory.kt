/*
 * Koin definition that builds a SegmentInformationTracker from the PlayerEventBridge, the
 * DebugInfoStore and the PlaybackEventFilter.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.debugoverlay.tracking.SegmentInformationTracker
import com.veltavo.exoplayer.PlayerEventBridge
import com.veltavo.presenter.PlaybackEventFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SegmentInformationTrackerFactory : Function2<Scope, ParametersHolder, SegmentInformationTracker> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): SegmentInformationTracker {
        // Each dependency is looked up by class with no qualifier and no parameters, so an
        // unqualified definition of each must be reachable from this scope.
        return SegmentInformationTracker(
            `$this$scoped`.get(PlayerEventBridge::class, null, null),
            `$this$scoped`.get(DebugInfoStore::class, null, null),
            `$this$scoped`.get(PlaybackEventFilter::class, null, null)
        )
    }
}
