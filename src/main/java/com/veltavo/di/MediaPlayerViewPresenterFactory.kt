/*
 * Builds a FullscreenController for the DiscoveryMediaPlayerView passed as the first parameter,
 * and pairs it with a FullscreenStateSaver resolved from the same scope.
 */
package com.veltavo.di

import com.veltavo.playerview.DiscoveryMediaPlayerView
import com.veltavo.playerview.FullscreenController
import com.veltavo.playerview.FullscreenStateSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MediaPlayerViewPresenterFactory: Function2<Scope, ParametersHolder, FullscreenController> =
    { scope, (view: DiscoveryMediaPlayerView) ->
        FullscreenController(view, scope.get<FullscreenStateSaver>())
    }
