/*
 * Koin definition that wraps the Android application's AssetManager in an AssetReader, so it can
 * only resolve once an Application is registered in the container.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.newCommons.AssetReader
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder

object AssetReaderDefinition : Function2<org.koin.core.scope.Scope, ParametersHolder, AssetReader> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: ParametersHolder): AssetReader {
        return AssetReader(scope.androidApplication().assets)
    }
}
