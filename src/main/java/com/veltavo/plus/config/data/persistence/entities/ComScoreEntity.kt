package com.veltavo.plus.config.data.persistence.entities

/**
 * ComScore section of the backend configuration
 */
data class ComScoreEntity(
    val appVersion: String,
    val clientNumber: Int?,
    val enableValidationMode: Boolean,
    val projectId: String?,
    val publisherId: String,
    val publisherName: String,
    val site: String?,
    val subSite: String?,
    val vSite: String?,
    val stationCodeMap: Map<String, String>?
)
