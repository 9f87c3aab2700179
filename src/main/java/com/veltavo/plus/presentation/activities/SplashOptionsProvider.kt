/*
 * Defers resolving the SplashOptionsBinder from Koin until invoke, so the component can hold it
 * behind a lazy property.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.splash.options.api.SplashOptionsBinder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SplashOptionsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<SplashOptionsBinder> {
    override fun invoke(): SplashOptionsBinder {
        // getKoinScope picks the component's own scope if present, else the root scope. get throws
        // when nothing matches.
        return callbacks.getKoinScope().get<SplashOptionsBinder>(SplashOptionsBinder::class, this.qualifier, this.parameters);
    }
}
