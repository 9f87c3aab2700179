/*
 * Runs NavigationDataRepository against an in-memory Room database under Robolectric, wired with
 * the real mappers between stored items, fallback entities and the API form. It saves two menus in
 * turn and reads each back through getItems, whose Result is unwrapped with getOrThrow so a failed
 * read fails the test.
 */
package com.veltavo.plus.navigation.data.persistence.datasource

import androidx.room.Room
import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToFallbackMapper
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToStoredMapper
import com.veltavo.plus.navigation.data.persistence.mappers.FallbackEntityToApiMapper
import com.veltavo.plus.navigation.data.persistence.mappers.FallbackListToApiMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The navigation menu is kept in the app's database: a save replaces the stored menu, fallbacks included. */
@RunWith(RobolectricTestRunner::class)
class NavigationDataRepositoryTest {
    /**
     * The arguments are positional; the fallback comes last and is null when the item has none.
     */
    private fun item(id: String, fallback: NavigationItemStored? = null) = NavigationItemStored(
        id, "n$id", "", "a$id", "t$id", null, false, "", true, "/$id", null, fallback
    )

    @Test
    fun savedItemsComeBackWithTheirFallbackAndASaveReplacesTheMenu() = runBlocking {
        // The in-memory database lasts only as long as this test. allowMainThreadQueries lifts
        // Room's check against main-thread queries, and the main thread is where Robolectric runs
        // the test.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DiscoveryPlusDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = NavigationDataRepository(
            db.navigationDao, ApiToStoredMapper(), FallbackListToApiMapper(FallbackEntityToApiMapper()), ApiToFallbackMapper()
        )

        // home carries browse as its fallback; search has none.
        repository.saveItems(listOf(item("home", item("browse")), item("search")))
        // The read is sorted by id so the asserts do not depend on the order getItems returns:
        // read[0] is home and read[1] is search.
        val read = repository.getItems().getOrThrow().sortedBy { it.id }
        assertEquals(listOf("home", "search"), read.map { it.id })
        assertEquals("browse", read[0].fallbackItem?.id)
        assertNull(read[1].fallbackItem)

        // The second save holds only mylist; for the read to show mylist alone, home and search
        // must be gone, so a save replaces the menu rather than merging into it.
        repository.saveItems(listOf(item("mylist")))
        assertEquals(listOf("mylist"), repository.getItems().getOrThrow().map { it.id })
        db.close()
    }
}
