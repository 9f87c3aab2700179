/*
 * Builds the Labs client for the current realm, using the shared token handler and the request
 * parameters.
 */
package com.veltavo.luna.data.network

import com.veltavo.luna.data.SonicClientHolder as LabsClientProvider
import com.veltavo.sonicclient.SonicRealmClient
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.ValueHandler

internal class LabsSessionSetup(
    private val labsClientProvider: LabsClientProvider,
    private val realmsClient: SonicRealmClient,
    private val sonicTokenHandler: ValueHandler
) : RequestSender {
    /**
     * Unlike SonicSessionSetup, this passes no meta handler and no logging flag to createClient.
     */
    override suspend fun submit(params: SonicApi.Params) {
        labsClientProvider.createClient(
            baseUrl = realmsClient.realm,
            tokenHandler = sonicTokenHandler,
            params = params
        )
    }
}
