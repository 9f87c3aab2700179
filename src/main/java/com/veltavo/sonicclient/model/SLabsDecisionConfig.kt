/*
 * Holds an optional app version range and a raw Gson payload.
 */
package com.veltavo.sonicclient.model

import com.google.gson.JsonObject

data class SLabsDecisionConfig(
    val minAppVersion: String?,
    val maxAppVersion: String?,
    val payload: JsonObject?
)
