/*
 * Holds welcome-screen asset URLs for each device type and orientation, plus flags for which
 * buttons and promotional copy to show.
 */
package com.veltavo.plus.domain.usecases

data class WelcomeConfig(
    val backgroundPhonePortrait: String,
    val backgroundTabletPortrait: String,
    val backgroundTabletLandscape: String,
    val backgroundTelevision: String,
    val logoTrainPhone: String,
    val logoTrainTablet: String,
    val logoTrainTelevision: String,
    val showBrowseButton: Boolean,
    val showSignUpButton: Boolean,
    val showPromotionalCopy: Boolean
)
