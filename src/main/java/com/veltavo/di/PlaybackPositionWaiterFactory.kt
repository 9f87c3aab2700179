/*
 * Koin definition that builds the playback position waiter from the playback event filter and the
 * debug info store.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.presenter.PlaybackEventFilter
import com.veltavo.utils.PlaybackPositionWaiter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackPositionWaiterFactory : Function2<Scope, ParametersHolder, PlaybackPositionWaiter> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): PlaybackPositionWaiter {
        // Both are looked up by class with no qualifier, in constructor order, and the parameters
        // holder is unused.
        return PlaybackPositionWaiter(
            `$this$scoped`.get(PlaybackEventFilter::class, null, null),
            `$this$scoped`.get(DebugInfoStore::class, null, null)
        )
    }
}
