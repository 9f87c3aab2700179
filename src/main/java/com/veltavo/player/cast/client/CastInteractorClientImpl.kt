/*
 * Session-aware client that holds a CastInteractor and declares no members.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.interactor.CastInteractor

class CastInteractorClientImpl(
    private val castInteractor: CastInteractor
) : ClientSessionAware
