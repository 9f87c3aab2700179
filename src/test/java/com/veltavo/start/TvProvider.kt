package com.veltavo.start

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import android.provider.BaseColumns
import org.robolectric.shadows.ShadowContentResolver

/**
 * The TV's own provider (authority android.media.tv), the device's part: it keeps the channels, preview programs and
 * Watch Next programs that apps publish on the home screen, each row as its column values. A channel's programs
 * are asked for with ?channel=ID.
 */
class TvProvider : ContentProvider() {
    private val tables = HashMap<String, LinkedHashMap<Long, ContentValues>>()
    private var nextId = 1L

    override fun onCreate() = true

    /** The rows of a table: "channel", "preview_program" or "watch_next_program". */
    fun rows(table: String): List<ContentValues> = synchronized(this) { tables[table]?.values?.map { ContentValues(it) }.orEmpty() }

    private fun table(uri: Uri) = tables.getOrPut(uri.pathSegments.first()) { LinkedHashMap() }

    private fun matching(uri: Uri): List<Long> {
        val id = uri.pathSegments.getOrNull(1)?.toLongOrNull()
        val channel = uri.getQueryParameter("channel")?.toLongOrNull()
        return table(uri).filter { (key, row) ->
            (id == null || key == id) && (channel == null || row.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) == channel)
        }.keys.toList()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri = synchronized(this) {
        val id = values?.getAsLong(BaseColumns._ID) ?: nextId++
        table(uri)[id] = ContentValues(values ?: ContentValues()).apply { put(BaseColumns._ID, id) }
        ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        synchronized(this) {
            val rows = matching(uri).map { table(uri).getValue(it) }
            val columns = (listOf(BaseColumns._ID) + rows.flatMap { it.keySet() }).distinct().toTypedArray()
            MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map { row.get(it) }) } }
        }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int = synchronized(this) {
        matching(uri).onEach { table(uri).getValue(it).putAll(values ?: ContentValues()) }.size
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = synchronized(this) {
        matching(uri).onEach { table(uri).remove(it) }.size
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Puts a new TV provider on the device under TvContract's authority. */
        fun install(): TvProvider = TvProvider().also {
            it.onCreate()
            ShadowContentResolver.registerProviderInternal(TvContract.AUTHORITY, it)
        }
    }
}
