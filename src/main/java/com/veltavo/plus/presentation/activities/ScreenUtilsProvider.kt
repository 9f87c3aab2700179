/*
 * Looks up a LoadingHelper in Koin only on invoke, so the Android component can keep the
 * dependency lazy until first use.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.presentation.utils.LoadingHelper
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ScreenUtilsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<LoadingHelper> {
    override fun invoke(): LoadingHelper {
        // The component's own scope is used when it has one, otherwise the root scope. A missing
        // definition throws.
        return this.callbacks.getKoinScope().get<LoadingHelper>(LoadingHelper::class, this.qualifier, this.parameters)
    }
}
