/*
 * Koin factory that supplies the running device's Android API level (Build.VERSION.SDK_INT) as an
 * Int, ignoring scope and parameters.
 */
package com.veltavo.di

import android.os.Build
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SdkVersionFactory : (Scope, ParametersHolder) -> Int {
    override fun invoke(scope: Scope, params: ParametersHolder): Int {
        return Build.VERSION.SDK_INT
    }
}
