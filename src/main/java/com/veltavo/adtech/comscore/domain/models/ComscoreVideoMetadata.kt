package com.veltavo.adtech.comscore.domain.models

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import java.util.concurrent.TimeUnit

/**
 * Comscore video content metadata
 */
sealed interface ComscoreVideoMetadata {
    val assetId: String?
    val assetName: String?
    val programId: String?
    val seriesId: String?
    val seasonId: String?

    /**
     * Length of the asset as a long.
     */
    val length: Long
    val dimensions: Dims
    val networkName: String?

    /**
     * Every implementation gets TV_AND_ONLINE unless it overrides.
     */
    val availability: Availability
        get() = Availability.TV_AND_ONLINE
    val contentType: ContentType
    val programmingType: ProgrammingType?
    val delivery: ContentDelivery
    val genre: String?
    val customFields: Map<String, String>

    companion object {
        /**
         * Set once and shared by all callers: the default timeout is ten minutes.
         */
        val defaultTimeout = Duration(10L, TimeUnit.MINUTES)
    }

    /**
     * Whether content is delivered on demand or as a linear stream.
     */
    enum class ContentDelivery { ON_DEMAND, LINEAR }

    enum class ProgrammingType { FULL_CONTENT_GENERIC, PARTIAL_CONTENT_GENERIC, FULL_CONTENT_EPISODE, PREVIEW_EPISODE }

    enum class ContentType { SHORT_FORM_ON_DEMAND, LONG_FORM_ON_DEMAND, LIVE }

    enum class Availability { TV_AND_ONLINE, EXCLUSIVELY_ONLINE }
}
