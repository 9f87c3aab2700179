/*
 * Creates an OkHttpClient with the library defaults, because no builder options such as timeouts
 * or interceptors are applied.
 */
package com.veltavo.plus.di.modules

import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

internal object OkHttpClientFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): OkHttpClient {
        return OkHttpClient()
    }
}
