/*
 * Contract for building a single Android notification that stands for a whole list of ExoPlayer
 * downloads, given a context.
 */
package com.veltavo.player.downloadmanager.notification.download.infrastructure;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.Download;

import java.util.List;

public interface DownloadNotificationFactory {
    Notification createNotification(Context context, List<Download> downloads);
}
