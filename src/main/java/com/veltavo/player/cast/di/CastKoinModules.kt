/*
 * Declares two Koin modules that register every cast dependency as a singleton: one for the
 * interactor and utilities, one for the client layer. Each client implementation gets its single
 * constructor argument from the graph by type.
 */
package com.veltavo.player.cast.di

import com.veltavo.player.cast.client.CastAudioClientImpl
import com.veltavo.player.cast.client.CastClient
import com.veltavo.player.cast.client.CastClientImpl
import com.veltavo.player.cast.client.CastCommandClientImpl
import com.veltavo.player.cast.client.CastInteractorClientImpl
import com.veltavo.player.cast.client.ClientConnectable
import com.veltavo.player.cast.client.ClientSessionAware
import com.veltavo.player.cast.client.ClientStateAware
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.interactor.NoOpCastInteractor
import com.veltavo.player.cast.utils.CastUtilsMarker
import com.veltavo.player.cast.utils.DefaultCastUtils
import org.koin.dsl.module

internal val interactorModule = module {
    // The no-op interactor means the clients resolve against an interactor that does nothing.
    single<CastInteractor> { NoOpCastInteractor() }
    single<CastUtilsMarker> { DefaultCastUtils.INSTANCE }
}

internal val clientModule = module {
    single<ClientConnectable> { CastAudioClientImpl(get()) }
    single<ClientSessionAware> { CastInteractorClientImpl(get()) }
    single<ClientStateAware> { CastCommandClientImpl(get()) }
    // CastClientImpl takes four resolved arguments, and Koin matches each get() by the parameter
    // type expected at that position, so reordering the constructor needs no change here.
    single<CastClient> {
        CastClientImpl(
            get(),
            get(),
            get(),
            get()
        )
    }
}
