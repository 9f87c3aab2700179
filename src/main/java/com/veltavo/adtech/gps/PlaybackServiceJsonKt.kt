/*
 * Encodes request parameters into a JSON string using one shared Json instance, which is set to
 * skip unknown keys when decoding.
 */
package com.veltavo.adtech.gps

import com.veltavo.adtech.gps.models.GlobalPlaybackServiceRequestParameters
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * ignoreUnknownKeys only affects decoding; encoded output is unchanged.
 */
internal val json = Json {
    ignoreUnknownKeys = true
}

fun GlobalPlaybackServiceRequestParameters.toJson(): String {
    return json.encodeToString(json.serializersModule.serializer(typeOf<GlobalPlaybackServiceRequestParameters>()), this)
}
