/*
 * Binds TokenApi to SonicTokenRepository, which wraps the sonicclient SonicClientHolder built by
 * SonicClientHolderFactory. The import selects that holder, not the same-named data-layer type.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.network.SonicTokenRepository
import com.veltavo.luna.data.network.TokenApi
import com.veltavo.sonicclient.SonicClientHolder
import org.koin.core.scope.Scope

internal object TokenApiFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TokenApi> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): TokenApi = SonicTokenRepository(scope.get<SonicClientHolder>())
}
