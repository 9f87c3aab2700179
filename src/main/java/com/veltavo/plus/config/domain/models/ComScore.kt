package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The comScore measurement settings.
 */
@Serializable
data class ComScore(
    val appVersion: String = "",
    val clientNumber: Int? = null,
    val enableValidationMode: Boolean = false,
    val projectId: String? = null,
    val publisherId: String = "",
    val publisherName: String = "",
    val site: String? = null,
    val subSite: String? = null,
    val vSite: String? = null,
    val stationCodeMap: Map<String, String>? = null,
)
