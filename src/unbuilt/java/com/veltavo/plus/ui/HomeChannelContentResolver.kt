/*
 * Writes channel and program rows for a ProgramData feed through the e_2, h_2, d_2 and f_2 helpers
 * and the ContentResolver. updateChannelPrograms lists the existing channels and matches one by
 * internal_provider_id. It saves that channel through saveChannel, which gets its row from
 * buildChannel, then inserts each feed item with the returned channel id. clearWatchNextPrograms
 * separately deletes the stored Watch Next rows by id.
 */
package com.veltavo.plus.ui

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import com.veltavo.discoveryplus.androidtv.R
import com.newrelic.agent.android.instrumentation.Instrumented
import datastore.HomeChannelsDataStore
import images.getImageUri
import logging.Logger
import programs.ProgramData
import utils.isNotEmpty
import w6.d_2
import w6.e_2
import w6.f_2
import w6.h_2
import work.WorkManagerLauncher
import java.io.IOException

@Instrumented
class HomeChannelContentResolver {
    companion object {
        fun appendAliasParameter(uri: Uri, alias: String): Uri =
            uri.buildUpon()
                .appendQueryParameter(
                    "ic1",
                    "lrap_$alias",
                )
                .build()

        /**
         * For a matched channel, deletes the rows at h_2.a of its b() value, passes the rebuilt
         * channel to f and returns that same b(). For null, returns d's result, or null if d
         * throws anything, in which case no programs are inserted.
         */
        @Throws(IOException::class)
        private fun saveChannel(
            context: Context,
            channel: d_2?,
            program: ProgramData,
        ): Long? {
            val channelBuilder = buildChannel(context, channel, program)

            channel?.let {
                context.contentResolver.delete(h_2.a(channel.b()), null, null)
                e_2(context).f(channel.b(), channelBuilder)
                return channel.b()
            } ?: return kotlin.runCatching {
                e_2(context).d(channelBuilder)
            }.getOrNull()
        }

        private fun buildChannel(
            context: Context,
            channel: d_2?,
            program: ProgramData,
        ): d_2 {
            val resources = context.resources
            val logoUri = Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(R.drawable.ic_discovery_channel_logo))
                .appendPath(resources.getResourceTypeName(R.drawable.ic_discovery_channel_logo))
                .appendPath(resources.getResourceEntryName(R.drawable.ic_discovery_channel_logo))
                .build()
            val intentUri = Uri.parse("discovery-recommended-content://home")

            val channelBuilder = channel?.let { d_2.a_2(channel) } ?: d_2.a_2()
            // Every value set below comes from program, so an existing channel is rebuilt with the
            // feed's current provider id, name and description.
            channelBuilder.k(program.internalProviderId)
            channelBuilder.l(logoUri)
            channelBuilder.b(intentUri)
            channelBuilder.d(program.channelName)
            channelBuilder.c(program.channelDescription)
            return channelBuilder.a()
        }

        private fun insertPrograms(context: Context, channelData: ProgramData, channelId: Long) {
            channelData.items.forEach { item ->
                val videoUri = Uri.parse(item?.videoUrl)
                val relativePath = if (item?.parentAlias.isNotEmpty()) item?.parentAlias?.substring(1) else ""

                val programBuilder = f_2.a_2()
                programBuilder.g(item?.getImageUri(context))
                programBuilder.a(item?.imageAlt)
                programBuilder.h(
                    appendAliasParameter(
                        Uri.parse("discovery-recommended-content://$relativePath"),
                        channelData.parentAlias,
                    ),
                )
                programBuilder.d(videoUri)
                // Channel id column of the program row
                programBuilder.a.put("channel_id", channelId)
                programBuilder.i(4)

                val program = f_2(programBuilder)

                // Only IllegalArgumentException is caught and logged, so a bad item is skipped
                // while later items still insert, and any other exception ends the loop.
                try {
                    e_2(context).e(program)
                } catch (ignore: IllegalArgumentException) {
                    Logger.d("Unable to add program: $program $ignore")
                }
            }
        }

        /**
         * Synchronized on the companion object, so concurrent calls run one at a time.
         */
        @Synchronized
        @Throws(IOException::class)
        fun updateChannelPrograms(
            context: Context,
            programData: ProgramData,
            homeChannelsDataStore: HomeChannelsDataStore,
            workMangerLauncherHelper: WorkManagerLauncher,
        ) {
            // If listing throws IllegalArgumentException, the list is empty, so nothing matches, a
            // new channel is saved and the browsable check below passes.
            val channels = try {
                e_2(context).c()
            } catch (e: IllegalArgumentException) {
                emptyList<d_2>()
            }

            val currentChannel =
                channels.find { it.a.getAsString("internal_provider_id") == programData.internalProviderId }

            val channelId =
                saveChannel(context, currentChannel, programData)

            channelId?.let {
                // h_2.c runs only when no listed channel has browsable equal to 1, which is always
                // the case for an empty list.
                if (channels.none { channel -> channel.a.getAsInteger("browsable") == 1 }) {
                    h_2.c(context, it)
                }
                insertPrograms(context, programData, it)
            }
        }

        /**
         * Clear the Watch Next items from database
         *
         * @param context interface to global Android system information
         * @param homeChannelsDataStore store which holds the saved Watch Next items
         */
        fun clearWatchNextPrograms(
            context: Context,
            homeChannelsDataStore: HomeChannelsDataStore,
        ) {
            // Nothing is deleted below API 26 or when the store returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                homeChannelsDataStore.getWatchNextItemsForV2()?.forEach { item ->
                    context.contentResolver.delete(
                        h_2.b(item.id().toLong()),
                        null,
                        null,
                    )
                }
            }
        }
    }
}
