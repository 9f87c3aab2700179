/*
 * Signs in to the backend, loads the new-episodes collection into a playlist component, and mounts
 * its binder's widget in an activity. Clicking the second episode row must hand exactly that item,
 * key 301, to the selection callback given through templateArguments.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.start.templateArguments
import android.os.Looper
import android.provider.Settings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Picking an episode the user may play in a page's playlist row hands that episode from the backend to the page. */
@RunWith(RobolectricTestRunner::class)
class PlaylistFactoryTest {

    @Test
    fun pickingAnEpisodeOfThePlaylistRowSelectsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the secure android_id before Luna initializes, so any read of it returns device-1.
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        // Blocks for the first emission of the collection, which supplies both its items and its
        // pagination.
        val episodes = luna.navigationFeature.getCollection("new-episodes").blockingFirst()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val template = PlaylistFactory().createComponent("playlist").apply {
            componentId = "playlist"
            pagination = episodes.pagination
            componentItems = episodes.items
        }
        val renderer = template.components.first()
        val selected = mutableListOf<Any>()
        // The callback passed to templateArguments collects each selected item; the cast holds
        // only if the playlist renderer creates a PlaylistBinder.
        val row = renderer.createViewHolderInternal(templateArguments(activity) { selected += it }) as PlaylistBinder
        row.bind(renderer)
        activity.setContentView(row.playlistWidget)
        // Idling the main looper lets the recycler view lay out its rows before one is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        // Child 1 is the second laid-out row, whose episode is expected to have key 301.
        row.playlistWidget.binding.videosRecyclerView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("301"), selected.map { (it as CollectionItem).key })
    }
}
