/*
 * Builds one shared Json instance lazily, on first use.
 */
package com.veltavo.plus.common.network.json

import kotlinx.serialization.json.Json

internal val defaultJson by lazy {
    Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
    }
}

/**
 * Ignores the receiver Json and always returns the shared instance.
 */
fun Json.asDefaultJson(): Json = defaultJson
