/*
 * Supplies a Koin definition lambda that builds a new GlideBitmapLoader on each invocation,
 * ignoring both scope and parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.view.bitmap.loaders.BitmapLoader
import com.veltavo.plus.view.bitmap.loaders.GlideBitmapLoader
import org.koin.core.scope.Scope

val BitmapLoaderDefinition: (Scope, org.koin.core.parameter.ParametersHolder) -> BitmapLoader = {
    _, _ ->
    GlideBitmapLoader()
}
