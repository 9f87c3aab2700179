/*
 * Connection and account details for a cast session. Because it is a CastMediaMarker,
 * toCastCustomJson can merge its fields into the custom data JSON, and Gson omits fields left
 * null.
 */
package com.veltavo.player.cast.data

data class SonicCastConnectionMetadata(
    val host: String,
    val restrictedToken: String,
    val realm: String,
    val siteLookupKey: String? = null,
    val hth: String? = null,
    val bid: String? = null,
    val appName: String? = null,
    val clientPlatform: String = "ANDROID",
    val sender: String = "android",
    val type: String = "VIDEO"
) : CastMediaMarker
