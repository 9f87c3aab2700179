/*
 * Holds the serializable welcome page background and logo strings for phone, tablet, tablet
 * landscape and TV.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty string, so decoding still succeeds when a key is absent.
 */
@Serializable
data class WelcomePageAssets(
    val background: String = "",
    val backgroundTablet: String = "",
    val backgroundTabletLandscape: String = "",
    val backgroundTV: String = "",
    val logoTrainPhone: String = "",
    val logoTrainTablet: String = "",
    val logoTrainTV: String = ""
)
