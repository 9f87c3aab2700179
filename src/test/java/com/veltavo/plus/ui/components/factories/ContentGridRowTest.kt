package com.veltavo.plus.ui.components.factories

import com.veltavo.start.templateArguments
import com.veltavo.start.texts
import android.os.Looper
import java.time.Duration
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.adapter.AdapterMarker
import com.veltavo.luna.templateengine.pagination.PaginationListener
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A content grid row shows the episode cards of the collection it is given from the backend. */
@RunWith(RobolectricTestRunner::class)
class ContentGridRowTest {

    @Test
    fun aContentGridRowShowsTheCollectionsEpisodes() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "android_id", "device-1")
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        luna.initialize(LunaLauncher.LaunchArgs.Brand("dplus", "artemis-firetv", "tv", "dplus_us", "17.0.1", "dplus")).blockingAwait()
        val episodes = luna.navigationFeature.getCollection("new-episodes").blockingFirst()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val template = ContentGridFactory().createComponent("standard").apply {
            componentId = "new-episodes"
            pagination = episodes.pagination
            componentItems = episodes.items
        }
        val renderer = template.components.first()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }

        val holder = renderer.createViewHolderInternal(templateArguments(activity, parent))
        parent.addView(holder.itemView)
        holder.bind(renderer)
        // The row's grids lay out their cards on the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val shown = texts(parent).map { it.text.toString() }
        // A standard card's subtitle is the episode's season and number, then its name.
        assertTrue(shown.toString(), listOf("Winter Storms", "Noodle Night").all { name -> shown.any { it.endsWith(name) } })
    }
}
