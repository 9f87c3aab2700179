package com.veltavo.playerview.tracks

import com.veltavo.utils.ResourceHelper
import com.veltavo.videoplayer.PlayerStrings

/**
 * Used to display information about a track or a derived "None" track to the user.
 *
 * @param id A unique id for the track.
 * @param label The user readable track label to be displayed.
 */
data class TrackViewModel(
    val id: String,
    val label: String,
    val hasAccessibilityFeatures: Boolean = false
) {


    companion object {

        /**
         * The fixed id "none" must not clash with a real track id, because selection matching
         * compares ids.
         */
        fun createNoneTrack(resourcesWrapper: ResourceHelper) =
            TrackViewModel("none", resourcesWrapper.getString(PlayerStrings.none_track_label))
    }
}
