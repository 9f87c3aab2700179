package com.veltavo.adtech.gps

import com.veltavo.adtech.gps.models.GlobalPlaybackServiceRequestParameters
import kotlin.reflect.typeOf
import kotlinx.serialization.j
import kotlinx.serialization.json.n

internal val json = n.b {
    f(true)
}

fun GlobalPlaybackServiceRequestParameters.toJson(): String {
    // Serializes with the serializer resolved from the full static type, so the model's declared
    // structure is used.
    return json.c(j.d(json.a(), typeOf<GlobalPlaybackServiceRequestParameters>()), this)
}
