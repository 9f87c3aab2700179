/*
 * Forwards beacon session callbacks to a RemoteLogger as network log entries. On session start it
 * logs the beacon's response code and body against the beacon URL. On session end it logs a GET
 * request entry for the same URL. Both entries carry the ad session and stream session they belong
 * to.
 */
package com.veltavo.adtech.ssaibeaconing.remotelogging

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.DataProvider
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.remotelogging.models.NetworkRequest
import com.veltavo.adtech.core.remotelogging.models.NetworkResponse
import com.veltavo.adtech.ssaibeaconing.module.SsaiBeaconingModule
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository.BeaconHttpResult

class SsaiBeaconRemoteLogger(val remoteLogger: RemoteLogger) : SsaiBeaconingModule {
    override fun onSessionStart(
        beacon: DataProvider,
        beaconResponse: BeaconHttpResult.HttpResponse,
        sessionMetadata: AdSession,
        streamContext: StreamSession
    ) {
        // A missing response body is logged as an empty string, so NetworkResponse always receives
        // a non-null body.
        val response =
            NetworkResponse(
                beacon.url,
                beaconResponse.responseCode,
                beaconResponse.responseBody ?: ""
            )
        remoteLogger.logNetworkResponse(response, adSession = sessionMetadata, streamSession = streamContext)
    }

    override fun onSessionEnd(
        beacon: DataProvider,
        sessionMetadata: AdSession,
        streamContext: StreamSession
    ) {
        // Only a log entry is made here, and no request is sent, with the method fixed to GET and
        // the body empty.
        val request = NetworkRequest(beacon.url, "GET", "")
        remoteLogger.logNetworkRequest(request, adSession = sessionMetadata, streamSession = streamContext)
    }
}
