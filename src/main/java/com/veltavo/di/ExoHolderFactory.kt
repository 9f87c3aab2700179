package com.veltavo.di

import com.veltavo.exoplayer.ExoPlaybackState
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Builds a new ExoPlaybackState on every call; the scope and parameters are never read.
 */
object ExoHolderFactory : (Scope, a) -> ExoPlaybackState {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): ExoPlaybackState = ExoPlaybackState()
}
