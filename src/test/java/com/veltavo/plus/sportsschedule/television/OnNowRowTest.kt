/*
 * Fetches two channel collections from the backend through a SonicClient built here and keeps the
 * videos whose schedule covers the current time. It then binds them into a ScheduleRowView through
 * the on-now template's renderer. The row's screen text must then show the ON NOW heading and each
 * of those video names.
 */
package com.veltavo.plus.sportsschedule.television

import android.content.Intent
import androidx.activity.ComponentActivity
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.data.SonicTokenHandler
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.sportsschedule.main.ui.components.binders.ScheduleSecondaryBinder
import com.veltavo.plus.sportsschedule.television.ui.components.factories.OnNowTemplateFactory
import com.veltavo.plus.sportsschedule.television.ui.components.views.ScheduleRowView
import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.SonicRealmClient
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.model.SMeta
import com.veltavo.start.AppHost
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The sports schedule's on-now row shows what the stand-in backend's channels air now. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class OnNowRowTest {
    /**
     * Resolves the dplus realm and builds a client for its base URL, with a meta handler that
     * emits nothing and ignores writes. It blocks until a guest token is fetched before returning
     * the client.
     */
    private fun client(): SonicClient {
        val realm = SonicRealmClient.create(false, null).fetchRealm("dplus").blockingGet()
        val meta = object : MetaHandler {
            override fun getMeta(): Observable<SMeta> = Observable.empty()
            override fun setMeta(meta: SMeta) {}
        }
        val params = SonicApi.Params(sonicRealm = realm.id, clientId = "tv", appName = "dplus_us", appVersionName = "17.0.1",
            deviceId = "device-1", configName = "artemis-firetv", osName = "android")
        return SonicClient.create3(false, realm.sonicBaseUrl, SonicTokenHandler(), meta, null, params, null)
            .also { it.getGuestToken().blockingGet() }
    }

    @Test
    fun theOnNowRowShowsTheVideoEachChannelAirsNow() {
        val host = AppHost()
        val sonic = client()
        val now = Date()
        // A video counts as on now when its start is at or before now and its end is after now, so
        // one ending exactly now is left out. A video without schedule times throws here.
        val onNow = listOf("COL-epg-CH-nature", "COL-epg-CH-food").flatMap { id ->
            CollectionItem.createAll(sonic.getCollection(id, true).blockingFirst().items, id)
                .filter { it.video!!.scheduleStart!! <= now && now < it.video!!.scheduleEnd!! }
        }
        // The two channels together must have exactly two videos on air; a count of zero would let
        // the name checks below pass with nothing to check.
        assertEquals(2, onNow.size)

        val renderer = OnNowTemplateFactory().createComponent("on-now").apply { componentItems = onNow }.components.first()
        host.start(Intent().setClassName(host.app, ComponentActivity::class.java.name))
        val activity = host.current as ComponentActivity
        val row = ScheduleRowView(activity, object : ComponentRenderer.ItemSelectedListener {
            override fun onItemSelected(component: ComponentRenderer, item: Any, position: Int?, autoScroll: Boolean) {}
        }, viewModelStoreOwner = activity)
        activity.setContentView(row)
        // Binds the renderer after the row is the activity's content; settle then lets the row
        // render before its text is read.
        ScheduleSecondaryBinder(row).bind(renderer)
        host.settle()

        val screen = host.screenText()
        assertTrue(screen, screen.contains("ON NOW"))
        onNow.forEach { assertTrue(screen, screen.contains(it.video!!.name!!)) }
    }
}
