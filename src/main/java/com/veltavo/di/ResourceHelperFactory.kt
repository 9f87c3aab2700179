/*
 * Koin definition that builds a ResourceHelper on the Android context Koin was started with.
 */
package com.veltavo.di

import com.veltavo.utils.ResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourceHelperFactory : (Scope, ParametersHolder) -> ResourceHelper {
    /**
     * androidContext() needs Koin to have been started with an Android context.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): ResourceHelper =
        ResourceHelper(
            context = scope.androidContext()
        )
}
