/*
 * Publishes a preview channel and its programs to the Android TV home screen through the
 * tvprovider library, and deletes stored watch-next programs. addProgram looks up an existing
 * channel by internal provider id. It rebuilds that channel or creates a new one through
 * updateProgram and buildChannel, then publishes each program with an intent URI that carries the
 * alias. addProgram is synchronized on the companion, so concurrent callers cannot interleave
 * between reading the channel list and publishing. clearWatchNextVideos reads a JSON list stored
 * in DataPrefs under watch_next_videos_v2 and deletes the watch-next row for each entry.
 */
package com.veltavo.plus.ui

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import androidx.annotation.AnyRes
import androidx.core.net.toUri
import androidx.tvprovider.media.tv.PreviewChannel
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.extensions.formatSeasonEpisodeTitle
import com.veltavo.plus.ui.delegate.ProgramData
import com.veltavo.plus.ui.recommendation.models.WatchNextModel
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class WatchNextHelper {

    fun clearWatchNextVideos(context: Context, homeChannelsDataStore: DataPrefs) {
        // Preview programs are only available from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing key and an empty string both give an empty list; otherwise Gson parses the
            // JSON with a TypeToken so the generic element type is kept.
            val watchNextLists: List<WatchNextModel> =
                homeChannelsDataStore.readString("watch_next_videos_v2")?.let {strWatchNextList ->
                    if (strWatchNextList.isEmpty()) emptyList<WatchNextModel>() else {
                        val myType = object : TypeToken<List<WatchNextModel>>() {}.type
                        homeChannelsDataStore.gson.fromJson<List<WatchNextModel>>(strWatchNextList, myType)
                    }
                } ?: emptyList()
            if (watchNextLists.isNotEmpty()) {
                for (watchNextModel in watchNextLists) {
                    // Deletes the watch-next row addressed by the model's id; the stored JSON list
                    // itself is left as it is.
                    context.contentResolver.delete(
                        TvContractCompat.buildWatchNextProgramUri(watchNextModel.id.toLong()),
                        null,
                        null
                    )
                }
            }
        }
    }

    companion object {
        @Synchronized
        fun addProgram(
            context: Context,
            programData: ProgramData,
            homeChannelsDataStore: DataPrefs,
            workMangerLauncherHelper: RecommendationWorkScheduler
        ): Long? {
            // If the provider rejects the query with IllegalArgumentException, the code carries on
            // as if no channels exist, so a new channel gets published.
            val recommendedList =
                try {
                    PreviewChannelHelper(context).allChannels
                } catch (e: IllegalArgumentException) {
                    emptyList<PreviewChannel>()
                }
            // Matches on internalProviderId, which buildChannel sets from ProgramData.channelId,
            // so the same channelId keeps reusing one channel.
            val channel = recommendedList.firstOrNull { it.internalProviderId == programData.channelId }
            // When a new channel cannot be published, returns null before any program is added.
            val channelId = updateProgram(context, channel, programData) ?: return null
            // Browsable is requested only when no existing channel is already browsable, so an
            // existing browsable channel prevents the request.
            if (recommendedList.none { it.isBrowsable }) {
                TvContractCompat.requestChannelBrowsable(context, channelId)
            }
            // Programs are added only after updateProgram has emptied an existing channel, so the
            // channel ends up holding just this collection.
            context.addPrograms(programData, channelId, homeChannelsDataStore, workMangerLauncherHelper)
            return channelId
        }

        // Appends the alias to the deep link as the "ic1" query parameter
        fun buildAliasUri(uri: Uri, alias: String): Uri {
            return uri.buildUpon().appendQueryParameter("ic1", "lrap_$alias").build()
        }

        private fun Context.addPrograms(
            programData: ProgramData,
            channelId: Long,
            homeChannelsDataStore: DataPrefs,
            workMangerLauncherHelper: RecommendationWorkScheduler,
        ) {
            programData.collection.forEach { program ->
                val photoUri = Uri.parse(program?.image)
                val path = if (StringUtils.isNotNullOrEmpty(program?.url)) program?.url?.substring(1) else ""
                val builder = PreviewProgram.Builder()
                    .setTitle(program?.formatSeasonEpisodeTitle(this))
                    .setDescription(program?.description)
                    .setIntentUri(buildAliasUri(Uri.parse("discovery-recommended-content://$path"), programData.alias))
                    .setPosterArtUri(photoUri)
                    .setChannelId(channelId)
                    .setType(4)

                val watchNextProgram = builder.build()
                // A program the provider rejects is logged and skipped, so the rest of the
                // collection is still published.
                try {
                    PreviewChannelHelper(this).publishPreviewProgram(watchNextProgram)
                } catch (e: IllegalArgumentException) {
                    Timber.d("Unable to add program: $watchNextProgram $e")
                }
            }
        }

        /**
         * For an existing channel, deletes all its preview programs and updates its metadata in
         * place, returning its id. Otherwise publishes a new channel and returns the new id, or
         * null if publishing throws.
         */
        private fun updateProgram(context: Context, channel: PreviewChannel?, programData: ProgramData): Long? {
            val recommendedChannel = buildChannel(context, channel, programData)
            return if (channel != null) {
                val uri = TvContractCompat.buildPreviewProgramsUriForChannel(channel.id)
                context.contentResolver.delete(uri, null, null)
                PreviewChannelHelper(context).updatePreviewChannel(channel.id, recommendedChannel)
                channel.id
            } else {
                runCatching { PreviewChannelHelper(context).publishChannel(recommendedChannel) }.getOrNull()
            }
        }

        private fun buildChannel(context: Context, channel: PreviewChannel?, programData: ProgramData): PreviewChannel {
            val channelLogoUri = context.resources.getResourceUri(R.drawable.ic_discovery_channel_logo)
            val create = "discovery-recommended-content://home".toUri()

            // Starting from the existing channel keeps its other fields; only the provider id,
            // logo, app link, name and description are overwritten.
            val builder = if (channel == null) PreviewChannel.Builder() else PreviewChannel.Builder(channel)
            return builder
                .setInternalProviderId(programData.channelId)
                .setLogo(channelLogoUri)
                .setAppLinkIntentUri(create)
                .setDisplayName(programData.title)
                .setDescription(programData.description)
                .build()
        }

        /**
         * Builds an android.resource URI with the resource's package as authority and its type and
         * entry name as path segments, e.g. drawable/ic_discovery_channel_logo, so the home screen
         * can load the logo.
         */
        private fun Resources.getResourceUri(@AnyRes resId: Int): Uri {
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(getResourcePackageName(resId))
                .appendPath(getResourceTypeName(resId))
                .appendPath(getResourceEntryName(resId))
                .build()
        }
    }
}
