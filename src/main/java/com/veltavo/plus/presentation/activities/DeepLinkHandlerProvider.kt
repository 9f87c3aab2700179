/*
 * Defers the Koin lookup of a DeepLinkHandler until invoke, so a component can declare the
 * dependency early and resolve it at first use.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.infrastructure.deeplink.DeepLinkHandler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepLinkHandlerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<DeepLinkHandler> {
    override fun invoke(): DeepLinkHandler {
        // The scope comes from the component itself when it owns one, otherwise from the root. A
        // missing binding makes get throw.
        return callbacks.getKoinScope().get<DeepLinkHandler>(DeepLinkHandler::class, this.qualifier, this.parameters);
    }
}
