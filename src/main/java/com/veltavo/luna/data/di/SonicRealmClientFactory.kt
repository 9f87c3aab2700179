/*
 * Creates a SonicRealmClient through its Factory and passes whether LunaDebugFlags reports debug
 * as enabled. The flag is read once, when this factory runs.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.LunaDebugFlags
import com.veltavo.sonicclient.SonicRealmClient
import org.koin.core.scope.Scope

internal object SonicRealmClientFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SonicRealmClient> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SonicRealmClient =
        SonicRealmClient.Factory.create(LunaDebugFlags.isEnabled(), null)
}
