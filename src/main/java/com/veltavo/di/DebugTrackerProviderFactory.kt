/*
 * Assembles a DebugInformationTrackerProvider from the segment, error and tracks trackers, each
 * resolved from the same Koin scope with no qualifier and no parameters.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.debugoverlay.tracking.ErrorInformationTracker
import com.veltavo.debugoverlay.tracking.SegmentInformationTracker
import com.veltavo.debugoverlay.tracking.TracksInformationTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DebugTrackerProviderFactory : Function2<Scope, ParametersHolder, DebugInformationTrackerProvider> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): DebugInformationTrackerProvider {
        // All three lookups run before the constructor is called. If any tracker has no definition
        // visible from this scope, Koin throws and no provider is built.
        return DebugInformationTrackerProvider(
            `$this$scoped`.get(SegmentInformationTracker::class, null, null),
            `$this$scoped`.get(ErrorInformationTracker::class, null, null),
            `$this$scoped`.get(TracksInformationTracker::class, null, null),
        )
    }
}
