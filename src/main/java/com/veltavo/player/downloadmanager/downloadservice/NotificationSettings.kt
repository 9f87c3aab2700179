package com.veltavo.player.downloadmanager.downloadservice

import com.veltavo.discoveryplus.androidtv.R

/**
 * Settings of the download service's notification channel.
 */
internal object NotificationSettings {
    /** String resource the channel shows in the system's notification settings. */
    val CHANNEL_DESCRIPTION: Int = R.string.download_notification_channel_description
}
