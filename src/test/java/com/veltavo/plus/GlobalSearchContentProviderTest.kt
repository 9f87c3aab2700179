package com.veltavo.plus

import android.app.SearchManager
import android.net.Uri
import android.os.Looper
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The TV's global search asks the app's search provider, as the system does, and gets the backend's shows and videos as rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class GlobalSearchContentProviderTest {
    @Test
    fun theSystemsSearchGetsTheBackendsMatchesAsRows() {
        val host = AppHost().start()
        // The system queries the suggestion provider of the app's searchable on its own thread, the text as the last segment.
        val uri = Uri.parse("content://com.veltavo.discoveryplus.androidtv.globalsearch/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/winter")
        val query = Executors.newSingleThreadExecutor().submit<List<List<String>>> {
            host.app.contentResolver.query(uri, null, null, arrayOf("winter"), null)!!.use { c ->
                generateSequence { if (c.moveToNext()) listOf(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA).map { c.getString(c.getColumnIndexOrThrow(it)) } else null }.toList()
            }
        }
        repeat(200) { if (!query.isDone) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

        // Its shows by name (none here), then its videos by name or description, each opening its page.
        assertEquals(
            listOf(listOf("Winter Storms", "content://video/wild-coast/winter-storms"), listOf("Orion Rising", "content://video/under-the-stars/orion-rising")),
            query.get(1, TimeUnit.SECONDS)
        )
    }
}
