/*
 * By default, navigation to any video is allowed and navigation to shows and channels is refused;
 * implementers override a method to change that.
 */
package com.veltavo.luna.features.navigation

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video

interface NavigationRules {
    fun canNavigateToVideo(video: Video): Boolean = true
    fun canNavigateToShow(show: Show): Boolean = false
    fun canNavigateToChannel(channel: Channel): Boolean = false
}
