/*
 * Provides the ConsentManager through a Koin lookup that runs on each invoke. This lets a lazy
 * delegate defer resolution until the value is needed.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.legacy.consent.ConsentManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LegacyConsentProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ConsentManager> {
    override fun invoke(): ConsentManager {
        // The qualifier narrows which binding is chosen. A lookup with no matching definition ends
        // in an exception from get.
        return this.callbacks.getKoinScope().get<ConsentManager>(ConsentManager::class, this.qualifier, this.parameters)
    }
}
