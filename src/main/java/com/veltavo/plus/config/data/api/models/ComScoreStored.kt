/*
 * Immutable settings record: appVersion, enableValidationMode, publisherId and publisherName are
 * required, and every other field may be null.
 */
package com.veltavo.plus.config.data.api.models

data class ComScoreStored(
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
