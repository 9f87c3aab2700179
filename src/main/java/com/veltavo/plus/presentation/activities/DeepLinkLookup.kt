/*
 * A Function0 that fetches a DeepLinker from the given component's Koin scope whenever it is
 * invoked, forwarding the optional qualifier and parameters.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.deeplink.DeepLinker
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class DeepLinkLookup(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Lambda<DeepLinker>(0), Function0<DeepLinker> {

    /**
     * Nothing is cached; each call asks the scope again.
     */
    override fun invoke(): DeepLinker =
        callbacks.getKoinScope().get(DeepLinker::class, qualifier, parameters)
}
