/*
 * Koin definition that builds the ExoPlayer from the scope's Context and DefaultTrackSelector.
 */
package com.veltavo.di

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl as LoadControlFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlayerDefinition : Function2<Scope, ParametersHolder, ExoPlayer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExoPlayer {
        // The player takes its track selector from the scope, such as the one
        // TrackSelectorDefinition creates, while the load control is a DefaultLoadControl with
        // builder defaults, imported under the alias LoadControlFactory.
        return ExoPlayer.Builder(scope.get<Context>())
                .setTrackSelector(scope.get<DefaultTrackSelector>())
                .setLoadControl(LoadControlFactory.Builder().build())
                .build()
    }
}
