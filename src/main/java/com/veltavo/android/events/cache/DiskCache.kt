/*
 * Stores DiscoveryEvent objects as JSON strings in a SQLDelight-backed SQLite database, reads back
 * the rows the unsynced query returns, and clears rows through the cleanup query. Gson is set up
 * to write a "classType" label on each IDiscoveryPayload, so payload subclasses can be rebuilt
 * when read. saveData and purgeData return at once and run later on the Default dispatcher, while
 * getData blocks its caller. Because of this, getData called right after saveData may not yet see
 * the new event.
 */
package com.veltavo.android.events.cache

import android.content.Context
import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.interfaces.IDiskCache
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.DownloadPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.InteractionImpressionPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.StatePayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import com.squareup.sqldelight.android.AndroidSqliteDriver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class DiskCache(context: Context) : IDiskCache {
    /**
     * AndroidSqliteDriver opens the file named "events.db" in the app's database directory, which
     * is the same path databasePath resolves.
     */
    internal var eventDB: EventDB = EventDB(AndroidSqliteDriver(EventDB.Schema, context, "events.db"))
    /**
     * saveData, purgeData and getData all use this scope; the jobs it launches are never joined or
     * cancelled in this class.
     */
    internal var coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Gson writes the label registered for the payload's runtime class and uses it to pick the
     * subclass on read. An unregistered payload type throws, and runCatching swallows that. Every
     * label is an EventType name except the impression payload's, which is an ActionType name.
     */
    private val typeFactory = RuntimeTypeAdapterFactory.of(
        IDiscoveryPayload::class.java,
        "classType"
    ).registerSubtype(AdPayload::class.java, EventType.AD.name)
        .registerSubtype(AdBreakPayload::class.java, EventType.AD_BREAK.name)
        .registerSubtype(ChapterPayload::class.java, EventType.CHAPTER.name)
        .registerSubtype(InteractionImpressionPayload::class.java, InteractionBasePayload.ActionType.IMPRESSION.name)
        .registerSubtype(PlaybackPayload::class.java, EventType.PLAYBACK.name)
        .registerSubtype(VideoPlayerPayload::class.java, EventType.VIDEO_PLAYER.name)
        .registerSubtype(ErrorPayload::class.java, EventType.ERROR.name)
        .registerSubtype(DownloadPayload::class.java, EventType.DOWNLOAD.name)
        .registerSubtype(StatePayload::class.java, EventType.STATE.name)

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(typeFactory)
        .create()

    private val databasePath: File = context.getDatabasePath("events.db")

    override fun getData(): MutableList<DiscoveryEvent> {
        val resultList: MutableList<DiscoveryEvent> = mutableListOf()

        // Runs on the scope's Default dispatcher while the calling thread waits for the query and
        // the parsing to finish.
        runBlocking(coroutineScope.coroutineContext) {
            // All matching rows are loaded into memory before any of them is parsed.
            eventDB.eventStreamsQueries.getAllUnsyncData().executeAsList().forEach { trackRequest ->
                // Entries that fail to deserialize are skipped
                runCatching {
                    // For example, three rows where the second holds malformed JSON produce a
                    // two-element list.
                    resultList.add(gson.fromJson(trackRequest.payload,
                        DiscoveryEvent::class.java))
                }
            }
        }
        // The list is empty when no rows match or when every row fails to parse.
        return resultList
    }

    override fun getDatabaseFile(): File {
        return databasePath
    }

    override fun purgeData() {
        // Any exception is discarded, so the caller cannot tell whether cleanupSyncData ran.
        coroutineScope.launch {
            runCatching {
                eventDB.eventStreamsQueries.cleanupSyncData()
            }
        }
    }

    override fun saveData(schema: DiscoveryEvent) {
        coroutineScope.launch {
            runCatching {
                // gson.toJson runs inside the launched job, so changes made to schema before the
                // job starts end up in the stored JSON; insert failures are discarded.
                eventDB.eventStreamsQueries.insertTrackRequest(
                    null,
                    gson.toJson(schema),
                    false
                )
            }
        }
    }
}
