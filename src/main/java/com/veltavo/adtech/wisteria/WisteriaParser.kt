/*
 * Turns a serialized response string into a PlaybackResponse: one lazily created Json decodes it
 * into DeserializedWisteriaResponse, then buildAdInfo maps that model.
 */
package com.veltavo.adtech.wisteria

import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.wisteria.models.DeserializedWisteriaResponse
import com.veltavo.adtech.wisteria.services.buildAdInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

private val jsonLazy = lazy {
    // Unknown keys are skipped; coerceInputValues swaps a null on a non-null defaulted field for
    // its default.
    Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }
}

internal val json: Json
    get() = jsonLazy.value

internal fun parse(serializedWisteriaResponse: String): PlaybackResponse {
    return buildAdInfo(
        json.decodeFromString<DeserializedWisteriaResponse>(serializedWisteriaResponse),
    )
}
