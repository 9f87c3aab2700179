/*
 * Koin definition that builds the ad client as an AdClientPresenter from an event supplied by the
 * caller plus one dependency taken from the scope.
 */
package com.veltavo.di

import com.veltavo.ads.client.AdClient
import com.veltavo.ads.client.AdClientEvent
import com.veltavo.ads.client.AdClientPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdClientDefinition : Function2<Scope, ParametersHolder, AdClient> {

    /**
     * Resolving callers must pass an AdClientEvent at parameter index 0; the presenter's second
     * argument is found by type alone.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdClient {
        // first definition parameter
        return AdClientPresenter(parametersHolder.elementAt<AdClientEvent>(0, AdClientEvent::class), scope.get())
    }
}
