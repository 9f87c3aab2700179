/*
 * Single client that takes connection, session and state roles, built from an interactor and
 * separate audio, caption and command handlers.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.interactor.CastInteractor

internal class CastClientImpl(
    private val interactor: CastInteractor,
    private val audioHandler: ClientConnectable,
    private val captionHandler: ClientSessionAware,
    private val commandHandler: ClientStateAware
) : CastClient,
    ClientConnectable,
    ClientSessionAware,
    ClientStateAware
