/*
 * Creates the Sonic client for the current realm, wiring in the token handler, the meta handler
 * and the request parameters.
 */
package com.veltavo.luna.data.network

import com.veltavo.luna.LunaDebugFlags
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.SonicRealmClient
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler as SonicMetaHandler
import com.veltavo.sonicclient.handlers.ValueHandler

internal class SonicSessionSetup(
    private val sonicClientProvider: SonicClientHolder,
    private val realmsClient: SonicRealmClient,
    private val sonicMetaHandler: SonicMetaHandler,
    private val sonicTokenHandler: ValueHandler
) : RequestSender {
    override suspend fun submit(params: SonicApi.Params) {
        // The client gets the realm as its base URL. LunaDebugFlags is read again on each submit,
        // so logging follows whatever the flag is when the client is built.
        sonicClientProvider.createClient(
            baseUrl = realmsClient.realm,
            tokenHandler = sonicTokenHandler,
            sonicMetaHandler = sonicMetaHandler,
            params = params,
            loggingEnabled = LunaDebugFlags.isEnabled()
        )
    }
}
