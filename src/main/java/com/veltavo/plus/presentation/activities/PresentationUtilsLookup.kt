/*
 * Function0 that fetches ToggleState from the Koin scope of the given component callbacks each
 * time invoke runs, forwarding the qualifier and parameter supplier.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.presentation.utils.ToggleState
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class PresentationUtilsLookup(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Lambda<ToggleState>(0), Function0<ToggleState> {

    /**
     * No caching happens here; repeated calls repeat the scope lookup.
     */
    override fun invoke(): ToggleState =
        callbacks.getKoinScope().get(ToggleState::class, qualifier, parameters)
}
