/*
 * Fetches the GlobalIdentityPlugin from Koin only when invoke is called, so callers can wrap it in
 * a lazy property instead of resolving eagerly.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.gi.common.GlobalIdentityPlugin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GiComponentProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<GlobalIdentityPlugin> {
    override fun invoke(): GlobalIdentityPlugin {
        // getKoinScope chooses the component's own scope if present, else the root scope. get
        // throws when nothing is bound.
        return this.callbacks.getKoinScope().get<GlobalIdentityPlugin>(GlobalIdentityPlugin::class, this.qualifier, this.parameters)
    }
}
