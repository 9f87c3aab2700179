/*
 * Four singleton cases that are both Parcelable (via @Parcelize) and Serializable, so any case can
 * travel through Android bundles or Java serialization.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

sealed class VideoDownloadsRequirement : Parcelable, Serializable {
    @Parcelize
    object SignIn : VideoDownloadsRequirement()

    @Parcelize
    object Subscribe : VideoDownloadsRequirement()

    @Parcelize
    object ProductTransition : VideoDownloadsRequirement()

    @Parcelize
    object Unknown : VideoDownloadsRequirement()
}
