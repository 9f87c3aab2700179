package com.veltavo.plus.ui.recommendation

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.media.tv.TvContract
import androidx.work.WorkManager
import com.veltavo.luna.LunaLauncher
import com.veltavo.start.AppHost
import com.veltavo.start.TvProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The TV's home channel: after a signed-in start, the TV launcher's INITIALIZE_PROGRAMS broadcast makes the app schedule
 * its home channel work, which publishes the backend's home channel collection (config's defaultChannelRailAlias,
 * New Episodes) on the TV's provider: one preview channel, a program for each episode, each opening its deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class HomeChannelTest {
    @Test
    fun theLaunchersBroadcastPublishesTheNewEpisodesChannel() {
        val host = AppHost().start()
        GlobalContext.get().get<LunaLauncher>().authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        host.start()
        // The TV's parts: its UI mode and its TV provider.
        val tv = TvProvider.install()
        shadowOf(host.app.getSystemService(UiModeManager::class.java)).setCurrentModeType(UI_MODE_TYPE_TELEVISION)

        host.app.sendBroadcast(Intent(TvContract.ACTION_INITIALIZE_PROGRAMS).setPackage(host.app.packageName))
        val deadline = System.currentTimeMillis() + 30_000
        while (tv.rows("preview_program").size < 4 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            host.idle()
        }
        WorkManager.getInstance(host.app).cancelAllWork()

        val channel = tv.rows("channel").single()
        assertEquals("New Episodes", channel.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        assertEquals(
            listOf("video/103", "video/301", "video/202", "video/302")
                .map { "discovery-recommended-content://$it?ic1=lrap_new-episodes" },
            tv.rows("preview_program").filter { it.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID) == channel.getAsLong("_id") }
                .map { it.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI) }
        )
    }
}
