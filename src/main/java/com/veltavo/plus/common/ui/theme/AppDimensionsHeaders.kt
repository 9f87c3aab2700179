/*
 * Holds the profile and section header dimensions; scale returns a copy with both passed through
 * scaleHeader.
 */
package com.veltavo.plus.common.ui.theme

data class AppDimensionsHeaders(
    val profileHeader: HeaderDimensions,
    val sectionHeader: HeaderDimensions,
) {
    fun scale(factor: Float): AppDimensionsHeaders {
        return AppDimensionsHeaders(
            profileHeader = profileHeader.scaleHeader(factor),
            sectionHeader = sectionHeader.scaleHeader(factor),
        )
    }
}
