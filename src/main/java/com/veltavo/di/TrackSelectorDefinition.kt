/*
 * Koin definition that builds the DefaultTrackSelector by delegating to
 * TrackSelectorProvider.instance with the scope's Context.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.tracks.TrackSelectorProvider
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackSelectorDefinition : Function2<Scope, ParametersHolder, DefaultTrackSelector> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DefaultTrackSelector {
        // ExoPlayerDefinition resolves this DefaultTrackSelector when it builds the player.
        return TrackSelectorProvider.instance.create(scope.get<Context>())
    }
}
