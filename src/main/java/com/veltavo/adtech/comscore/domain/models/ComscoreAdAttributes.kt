/*
 * Groups the content and station attributes reported with Comscore ad measurement. Only the
 * station id, platform, live flag and dimensions are required; the rest may be null.
 */
package com.veltavo.adtech.comscore.domain.models

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.models.AdPlatform

/**
 * Comscore extended analytics properties
 */
interface ComscoreAdAttributes {
    val platform: AdPlatform
    val publisher: String?
    val networkId: String?
    val stationId: String
    val region: String?
    val language: String?

    val episodeNumber: Int?
    val episodeName: String?

    val isLive: Boolean
    val rating: String?
    val genreCode: String?
    val labels: Map<String, String>?
    val dimensions: Dims
}
