/*
 * Defines how ad-tech log records are sent, each optionally tagged with an ad session and a stream
 * session. Both network helpers build a record with category "networking" and a fixed type, then
 * forward to the generic payload overload. An implementer therefore supplies only the two log
 * functions to get network logging as well.
 */
package com.veltavo.adtech.core.remotelogging

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.remotelogging.models.AdTechRemoteLog
import com.veltavo.adtech.core.remotelogging.models.LogLevel
import com.veltavo.adtech.core.remotelogging.models.NetworkRequest
import com.veltavo.adtech.core.remotelogging.models.NetworkResponse
import kotlinx.serialization.KSerializer

interface RemoteLogger {
    /**
     * Logs a record with no payload; both sessions default to null.
     */
    fun log(
        remoteLog: AdTechRemoteLog,
        adSession: AdSession? = null,
        streamSession: StreamSession? = null
    )

    /**
     * Logs a record together with a payload of any type, paired with the kotlinx serializer for
     * that type.
     */
    fun <T> log(
        remoteLog: AdTechRemoteLog,
        value: T,
        serializer: KSerializer<T>,
        adSession: AdSession? = null,
        streamSession: StreamSession? = null
    )

    /**
     * The record's message is always null, so the request details travel only in the serialized
     * payload. The same correlationId can be passed to logNetworkResponse to tie the two together.
     */
    fun logNetworkRequest(
        request: NetworkRequest,
        correlationId: String? = null,
        level: LogLevel = LogLevel.INFO,
        adSession: AdSession? = null,
        streamSession: StreamSession? = null
    ) = log(
        remoteLog = AdTechRemoteLog(
            category = "networking",
            type = "network_request",
            level = level,
            correlationId = correlationId,
            message = null,
        ),
        value = request,
        serializer = NetworkRequest.serializer(),
        adSession = adSession,
        streamSession = streamSession
    )

    /**
     * Mirrors logNetworkRequest, with type "network_response" and the NetworkResponse serializer.
     */
    fun logNetworkResponse(
        response: NetworkResponse,
        correlationId: String? = null,
        level: LogLevel = LogLevel.INFO,
        adSession: AdSession? = null,
        streamSession: StreamSession? = null
    ) = log(
        remoteLog = AdTechRemoteLog(
            category = "networking",
            type = "network_response",
            level = level,
            correlationId = correlationId,
            message = null,
        ),
        value = response,
        serializer = NetworkResponse.serializer(),
        adSession = adSession,
        streamSession = streamSession
    )
}
