/*
 * State-aware client that holds a CastCommandController and declares no members.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.command.CastCommandController

class CastCommandClientImpl(
    private val castCommandHandler: CastCommandController
) : ClientStateAware
