/*
 * Builds a FullscreenDialog from the caller's Context, given as the first resolution parameter,
 * and a Handler resolved from the scope.
 */
package com.veltavo.di

import android.content.Context
import android.os.Handler
import com.veltavo.playerview.FullscreenDialog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContextHandlerFactory: Function2<Scope, ParametersHolder, FullscreenDialog> =
    { scope, (context: Context) ->
        FullscreenDialog(context, scope.get<Handler>())
    }
