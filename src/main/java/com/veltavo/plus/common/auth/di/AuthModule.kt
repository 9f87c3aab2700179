/*
 * Koin module wiring the auth layers; every binding is a factory, so each injection builds a new
 * instance. AuthFeatureDataSource is bound as AuthNetworkSource, which AuthRepositoryImpl then
 * receives through get().
 */
package com.veltavo.plus.common.auth.di

import com.veltavo.plus.common.auth.data.network.AuthFeatureDataSource
import com.veltavo.plus.common.auth.data.network.AuthNetworkSource
import com.veltavo.plus.common.auth.data.repositories.AuthRepository
import com.veltavo.plus.common.auth.data.repositories.AuthRepositoryImpl
import com.veltavo.plus.common.auth.domain.AuthSessionManager
import com.veltavo.plus.common.auth.domain.AuthenticationFlowSourceImpl
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.auth.domain.ObserveUserUseCase
import com.veltavo.plus.common.auth.domain.TokenRefresherImpl
import org.koin.dsl.module

val authModule = module {

    factory { LunaSessionProvider(get()) }

    factory<AuthSessionManager> {
        TokenRefresherImpl(get())
    }

    factory<AuthRepository> { AuthRepositoryImpl(get()) }

    // get() needs a LoginFeature in the Koin graph; this module declares none, so resolution fails
    // unless another loaded module provides it.
    factory<AuthNetworkSource> { AuthFeatureDataSource(get()) }

    factory<ObserveUserUseCase> { AuthenticationFlowSourceImpl(get()) }
}
