/*
 * Exposes EventsHttpService through the IHttpService interface. Each of its six named arguments is
 * resolved from the Koin scope by parameter type, so every one of those types needs a binding or
 * construction fails.
 */
package com.veltavo.plus.di.modules

import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.plus.data.model.events.EventsHttpService
import org.koin.core.scope.Scope

internal object HttpServiceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, IHttpService> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): IHttpService {
        return EventsHttpService(
            context = scope.get(),
            lunaSDK = scope.get(),
            configCache = scope.get(),
            clientPlatformMapper = scope.get(),
            gson = scope.get(),
            client = scope.get()
        )
    }
}
