/*
 * Holds the multicolor schedule-play icon, defaulting to SchedulePlayIcon; its private setter
 * blocks replacement from outside.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.graphics.vector.ImageVector
import com.veltavo.plus.common.ui.theme.icons.multicolor.SchedulePlayIcon

public class MulticolorIcons(
    schedulePlayIcon: ImageVector = SchedulePlayIcon
) {
    public var schedulePlayIcon: ImageVector = schedulePlayIcon
        private set
}
