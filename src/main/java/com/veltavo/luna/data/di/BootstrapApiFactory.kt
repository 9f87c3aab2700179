/*
 * Koin definition that returns a SonicBootstrapSource as the BootstrapApi. The SonicClientHolder
 * is looked up with a null qualifier, so the unqualified definition is the one used.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.network.BootstrapApi
import com.veltavo.luna.data.network.SonicBootstrapSource
import com.veltavo.sonicclient.SonicClientHolder
import org.koin.core.scope.Scope

/**
 * Backs the BootstrapApi with the SonicClientHolder from com.veltavo.sonicclient.
 */
internal object BootstrapApiFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, BootstrapApi> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): BootstrapApi {
        return SonicBootstrapSource(
            scope.get<SonicClientHolder>(null),
        )
    }
}
