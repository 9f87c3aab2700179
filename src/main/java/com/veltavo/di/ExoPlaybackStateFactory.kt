/*
 * Koin definition that creates an ExoPlaybackState with its no-argument constructor, ignoring the
 * scope and parameters.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlaybackState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlaybackStateFactory : (Scope, ParametersHolder) -> ExoPlaybackState {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExoPlaybackState = ExoPlaybackState()
}
