/*
 * Resolves a LocalizationManager from the Koin container reached through the given callbacks,
 * passing the optional qualifier and parameter factory; every invoke performs a fresh lookup.
 */
package com.veltavo.luna.presentation

import android.content.ComponentCallbacks
import com.veltavo.luna.features.localization.LocalizationManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LocalizationManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> LocalizationManager {
    override fun invoke(): LocalizationManager = callbacks.getKoin().get(
        LocalizationManager::class,
        qualifier = qualifier,
        parameters = function
    )
}
