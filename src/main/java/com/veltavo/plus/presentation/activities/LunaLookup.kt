/*
 * A zero-argument function that resolves the LunaLauncher from the supplied component's Koin scope
 * when invoked, with optional qualifier and parameters.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.luna.LunaLauncher
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class LunaLookup(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Lambda<LunaLauncher>(0), Function0<LunaLauncher> {

    /**
     * The lookup happens on each call; nothing is held between calls.
     */
    override fun invoke(): LunaLauncher =
        callbacks.getKoinScope().get(LunaLauncher::class, qualifier, parameters)
}
