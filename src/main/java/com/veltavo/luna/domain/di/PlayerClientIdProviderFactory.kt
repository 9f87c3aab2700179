/*
 * Creates a PlayerClientIdProvider from the Android context registered with Koin.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.player.PlayerClientIdProvider

import org.koin.android.ext.koin.androidContext

internal class PlayerClientIdProviderFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PlayerClientIdProvider> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PlayerClientIdProvider {
        // scope.androidContext() throws if Koin was started without an Android context, so this
        // factory resolves only after one is supplied.
        return PlayerClientIdProvider(
            context = scope.androidContext(),
        )
    }

    companion object {
        val instance = PlayerClientIdProviderFactory()
    }
}
