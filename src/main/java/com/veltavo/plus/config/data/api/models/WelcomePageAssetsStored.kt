/*
 * Holds seven non-null asset strings for the welcome page: four backgrounds and three logo
 * variants for phone, tablet and TV layouts.
 */
package com.veltavo.plus.config.data.api.models

data class WelcomePageAssetsStored(
    val background: String,
    val backgroundTablet: String,
    val backgroundTabletLandscape: String,
    val backgroundTV: String,
    val logoTrainPhone: String,
    val logoTrainTablet: String,
    val logoTrainTV: String,
)
