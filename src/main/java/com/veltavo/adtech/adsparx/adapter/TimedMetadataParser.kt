/*
 * Decodes a timed metadata message's JSON into its vendor model and returns null instead of
 * throwing when decoding fails.
 */
package com.veltavo.adtech.adsparx.adapter

import com.veltavo.adtech.adsparx.adapter.vendormodels.DeserializedTimedMetadataMsgData
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber

internal fun parseMsgData(json: String): DeserializedTimedMetadataMsgData? =
    Json {
        // switch on two of the builder's boolean options
        ignoreUnknownKeys = true
        // A null or unknown enum value in a field that has a default becomes that default instead
        // of failing the decode. A new Json instance is built on each call.
        coerceInputValues = true
    }.run {
        try {
            decodeFromString<DeserializedTimedMetadataMsgData>(json)
        } catch (e: SerializationException) {
            Timber.d("Error parsing  $e")
            // Only SerializationException is caught here; any other exception still reaches the
            // caller.
            null
        }
    }
