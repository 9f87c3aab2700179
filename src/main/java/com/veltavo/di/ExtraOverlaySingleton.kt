package com.veltavo.di

import com.veltavo.overlay.extraoverlay.OverlayStateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Single shared instance of [OverlayStateStore]
 */
internal val ExtraOverlaySingleton: Function2<Scope, ParametersHolder, OverlayStateStore> =
    { _, _ ->
        OverlayStateStore()
    }
