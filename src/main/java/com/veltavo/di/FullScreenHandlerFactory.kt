/*
 * Wraps the FullscreenController supplied as the first resolution parameter in a
 * FullscreenBackHandler, and fetches nothing from the scope itself.
 */
package com.veltavo.di

import com.veltavo.playerview.FullscreenBackHandler
import com.veltavo.playerview.FullscreenController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FullScreenHandlerFactory: Function2<Scope, ParametersHolder, FullscreenBackHandler> =
    { _, (fullScreenHandler: FullscreenController) ->
        FullscreenBackHandler(fullScreenHandler)
    }
