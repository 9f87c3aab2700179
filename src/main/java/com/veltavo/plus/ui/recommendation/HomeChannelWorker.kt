/*
 * Publishes the loaded programs to the home screen. On Android O and newer, the ProgramData is
 * handed to WatchNextHelper. On older versions, one recommendation notification is posted per
 * channel that has a non-empty url: its cover-art bitmap is loaded, a ContentRecommendation is
 * built whose intent opens DeepLinkActivity with a content URI, and the notification is posted
 * under an id derived from the channel id.
 */
package com.veltavo.plus.ui.recommendation

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.work.WorkerParameters
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.plus.common.ui.loadBitmap
import com.veltavo.plus.data.model.ChannelDataModel
import com.veltavo.plus.extensions.formatSeasonEpisodeTitle
import com.veltavo.plus.presentation.activities.DeepLinkActivity
import com.veltavo.plus.ui.WatchNextHelper
import com.veltavo.plus.ui.delegate.ProgramData
import java.io.IOException

class HomeChannelWorker(context: Context, params: WorkerParameters) : HomeChannelBaseWorker(context, params) {
    private val notificationContext: Context = context

    @Throws(IOException::class)
    override fun publishPrograms(context: Context, programData: ProgramData) {
        // The API level decides the publishing path. Below O, only the channel collection is used
        // and the rest of ProgramData is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WatchNextHelper.addProgram(context, programData, dataRepository, channelHandler)
        } else {
            showChannelNotifications(programData.collection)
        }
    }

    private fun createDeepLinkIntent(channelData: ChannelDataModel?): Intent {
        val intent = Intent(applicationContext, DeepLinkActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(HOME_CHANNEL_PREFIX + getContentId(channelData))
        return intent
    }

    private fun getContentId(channelData: ChannelDataModel?): String {
        // Drops the first character of the url. A null or empty url yields an empty id, so the URI
        // is just the prefix.
        return if (!channelData?.url.isNullOrEmpty()) channelData!!.url!!.substring(1) else ""
    }

    @Suppress("TooGenericExceptionCaught")
    private fun postNotification(bitmap: Bitmap, channelData: ChannelDataModel?, notificationId: Int) {
        try {
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val internalProviderId = 1
            val notification: Notification = androidx.recommendation.app.ContentRecommendation.Builder()
                    .setBackgroundImageUri(channelData?.coverArtImage)
                    .setContentImage(bitmap)
                    .setContentIntentData(
                            internalProviderId,
                            createDeepLinkIntent(channelData),
                            notificationId,
                            null)
                    .setTitle(channelData?.formatSeasonEpisodeTitle(notificationContext))
                    .setText(channelData?.description)
                    .setBadgeIcon(R.drawable.ic_discovery_channel_logo)
                    .build()
                    .getNotificationObject(applicationContext)

            val providerIds = ArrayList<Int>()
            providerIds.add(internalProviderId)
            // Posting again with the same id replaces that channel's earlier notification instead
            // of adding a second one.
            manager.notify(notificationId, notification)
        } catch (e: Exception) {
            // Failures are only printed, so one channel's notification error never changes the
            // worker's result.
            e.printStackTrace()
        }
    }

    private fun loadChannelBitmap(channelData: ChannelDataModel?) {
        try {
            // Channels that are null or have an empty id are skipped, because the id is needed for
            // the notification id.
            if (channelData != null && !TextUtils.isEmpty(channelData.id)) {
                loadBitmap(applicationContext, channelData.coverArtImage) {
                    // The trimmed id is parsed as a Long and hashed to an Int. For example, " 42 "
                    // becomes 42L, whose hash is 42. A non-numeric id makes parseLong throw.
                    val notificationId = java.lang.Long.parseLong(channelData.id.trim()).hashCode()
                    postNotification(it, channelData, notificationId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showChannelNotifications(channels: List<ChannelDataModel?>) {
            for (channelData in channels) {
                // Only channels with a non-empty url get a notification, since the url supplies
                // the deep-link content id.
                if (isNotNullOrEmpty(channelData?.url)) {
                    loadChannelBitmap(channelData)
                }
            }
        }

    companion object {
        private const val HOME_CHANNEL_PREFIX = "discovery-recommended-content://"
    }
}
