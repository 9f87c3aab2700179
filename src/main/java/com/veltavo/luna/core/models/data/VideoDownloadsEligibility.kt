/*
 * Says whether video downloads are eligible, disabled, or not eligible with a list of
 * requirements; each case is Parcelable and Serializable.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

sealed class VideoDownloadsEligibility : Parcelable, Serializable {
    @Parcelize
    object Eligible : VideoDownloadsEligibility()

    @Parcelize
    object Disabled : VideoDownloadsEligibility()

    @Parcelize
    data class NotEligible(
        val requirements: List<VideoDownloadsRequirement>,
    ) : VideoDownloadsEligibility()
}
