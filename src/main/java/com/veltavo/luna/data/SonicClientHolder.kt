/*
 * Keeps the most recently created LabsClient so later code can get it without the construction
 * arguments; createClient must run before getClient.
 */
package com.veltavo.luna.data

import com.veltavo.luna.LunaDebugFlags
import com.veltavo.sonicclient.LabsClient
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.ValueHandler

internal class SonicClientHolder {

    private var client: LabsClient? = null

    fun createClient(
        baseUrl: String,
        tokenHandler: ValueHandler,
        params: SonicApi.Params
    ): LabsClient {
        // Each call builds a fresh client with the debug flag read at that moment and replaces any
        // earlier one.
        val labsClient = LabsClient.create(LunaDebugFlags.isEnabled(), baseUrl, tokenHandler, params)
        client = labsClient
        return labsClient
    }

    fun getClient(): LabsClient {
        // requireNotNull throws IllegalArgumentException with this message when createClient has
        // not run yet.
        return requireNotNull(client) { "LabsClient not instantiated" }
    }
}
