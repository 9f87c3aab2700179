/*
 * Carries welcome page background and logo asset strings, split across phone, tablet and TV.
 */
package com.veltavo.plus.config.data.persistence.entities

/**
 * Unlike the other entities here, every property is non-null, so all seven strings must be
 * supplied to build an instance.
 */
data class WelcomePageAssetsEntity(
    val background: String,
    val backgroundTablet: String,
    val backgroundTabletLandscape: String,
    val backgroundTV: String,
    val logoTrainPhone: String,
    val logoTrainTablet: String,
    val logoTrainTV: String,
)
