/*
 * Holds a filled dot icon that defaults to DotIcon.DotIcon and that callers can read but not
 * replace.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.graphics.vector.ImageVector
import com.veltavo.plus.common.ui.theme.icons.filled.DotIcon
import com.veltavo.plus.common.ui.theme.icons.filled.NotificationIcon
import com.veltavo.plus.common.ui.theme.icons.filled.PlayIcon
import com.veltavo.plus.common.ui.theme.icons.filled.SettingsIcon

public class FilledAppIcons(
    dotIcon: ImageVector = DotIcon.DotIcon,
    settingsIcon: ImageVector = SettingsIcon.getSettingsIcon(),
    notificationIcon: ImageVector = NotificationIcon.getNotificationIcon(),
    playIcon: ImageVector = PlayIcon.getPlayIcon()
) {

    /**
     * The private setter means that after construction nothing outside this class can swap the
     * icon.
     */
    public var dotIcon: ImageVector = dotIcon
        private set
}
