/*
 * Gets the system ConnectivityManager through the Context bound in the scope; the cast throws if
 * getSystemService returns null or a different type.
 */
package com.veltavo.plus.di.modules

import android.content.Context
import android.net.ConnectivityManager
import org.koin.core.scope.Scope

internal object ConnectivityManagerFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ConnectivityManager> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConnectivityManager {
        return scope.get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
