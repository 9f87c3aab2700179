/*
 * Bundles app, player, device and session identifiers with a category, type and generic payload
 * into one serializable log record.
 */
package com.veltavo.adtech.olof.models

import kotlinx.serialization.Serializable

/**
 * Serializing an instance needs a serializer for T, so the data payload must itself be a
 * serializable type.
 */
@Serializable
class AdTechOlofLogContext<T>(
    val appVersion: String,
    val playerVersion: String,
    val adTechVersion: String,
    val countryCode: String,
    val product: String,
    val publishingSite: String,
    val osVersion: String,
    val device: String,
    val deviceType: String,
    val deviceSessionId: String?,
    val videoId: String?,
    val streamProviderSessionId: String?,
    val playbackSessionId: String?,
    val category: String,
    val type: String,
    val data: T
)
