/*
 * Gson helpers that turn objects into flat maps or JSON objects for cast custom data. Any
 * serialization failure yields an empty map or null instead of throwing.
 */
package com.veltavo.player.cast.data

import com.google.gson.Gson
import org.json.JSONObject

/**
 * Later maps win on duplicate keys, so an extraCustomData "collectionId" replaces the one from
 * customData.
 */
fun Gson.toCastCustomJson(customData: CastCustomData, mediaMarker: CastMediaMarker?, extraCustomData: Map<String, Any>): JSONObject? {
    return toJsonObject(toStringMap(customData) + toStringMap(mediaMarker) + extraCustomData)
}

fun Gson.toJsonObject(o: Any?): JSONObject? {
    return runCatching { JSONObject(this.toJson(o)) }.getOrNull()
}

fun Gson.toStringMap(o: Any?): Map<String, Any> {
    return runCatching {
        // A null input gives a null result here, which fails the cast and falls back to an empty
        // map.
        this.fromJson(this.toJson(o), Map::class.java) as Map<String, Any>
    }.getOrElse { emptyMap() }
}
