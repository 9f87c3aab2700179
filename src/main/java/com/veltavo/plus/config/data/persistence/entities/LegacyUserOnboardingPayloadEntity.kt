/*
 * Carries the text and link fields of an onboarding message as Room columns; every field is
 * nullable, so any of them may be absent.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo

data class LegacyUserOnboardingPayloadEntity(
    @ColumnInfo("heading_text") val headingText: String?,
    @ColumnInfo("body_text") val bodyText: String?,
    @ColumnInfo("dismiss_button_text") val dismissButtonText: String?,
    @ColumnInfo("more_info_button_link") val moreInfoButtonLink: String?,
    @ColumnInfo("more_info_button_text") val moreInfoButtonText: String?,
)
