/*
 * Parses the service's JSON response text and converts it into the core playback response model
 * using a single lenient Json instance that is reused across calls.
 */
package com.veltavo.adtech.gps

import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.gps.models.DeserializedGpsResponse
import com.veltavo.adtech.gps.services.toTimelineResponse
import kotlinx.serialization.json.Json

/**
 * The instance is created on first use and shared by every later parse.
 */
private val responseJson: Json by lazy {
    Json {
        // Keys that the model does not declare are skipped instead of failing the parse.
        ignoreUnknownKeys = true
        isLenient = true
        // A null value for a non-null property that has a default, or an unknown enum value, is
        // replaced by that default.
        coerceInputValues = true
    }
}

/**
 * Malformed JSON makes decodeFromString throw, and the exception propagates to the caller.
 */
internal fun parseGpsResponse(serializedGpsResponse: String): PlaybackResponse {
    return responseJson.decodeFromString<DeserializedGpsResponse>(serializedGpsResponse)
        .run(::toTimelineResponse)
}
