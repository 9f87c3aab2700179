/*
 * Resolves the ActivityRouter from Koin each time it is invoked. Nothing is cached here, so any
 * caching is up to the caller, such as a lazy delegate.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.presentation.routers.ActivityRouter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AppRouterProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<ActivityRouter> {
    override fun invoke(): ActivityRouter {
        // The qualifier and parameters are passed on unchanged. If no definition matches them, the
        // lookup fails with an exception.
        return callbacks.getKoinScope().get<ActivityRouter>(ActivityRouter::class, this.qualifier, this.parameters);
    }
}
