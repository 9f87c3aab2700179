package com.veltavo.plus.ui.recommendation

import android.media.tv.TvContract
import android.os.Looper
import com.veltavo.luna.domain.usecases.progress.ProgressUseCase
import com.veltavo.start.AppHost
import com.veltavo.start.TvProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The TV's Watch Next row: ada, signed in and on home, has watched part of Rock Pools; when the app goes to the
 * background (HOME), the process lifecycle pauses, the app schedules its Watch Next work, and the work publishes the
 * backend's continue-watching videos as Watch Next programs on the TV's provider, each opening its deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class WatchNextTest {
    @Test
    fun goingToTheBackgroundPublishesContinueWatchingOnWatchNext() {
        val tv = TvProvider.install()
        val host = AppHost().signIn().awaitNext(seconds = 3).press("DPAD_CENTER").awaitNext()
        // Ten minutes into Rock Pools (102): the progress report the player sends through the app's progress use case.
        GlobalContext.get().get<ProgressUseCase>().updateProgress(false, false, "102", "", 600_000).blockingAwait()

        host.home()
        val deadline = System.currentTimeMillis() + 30_000
        while (tv.rows("watch_next_program").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val program = tv.rows("watch_next_program").single()
        assertEquals("S1 E2 Wild Coast", program.getAsString(TvContract.WatchNextPrograms.COLUMN_TITLE))
        assertEquals("discovery-recommended-content://video/102?ic1=lrap_continue-watching", program.getAsString(TvContract.WatchNextPrograms.COLUMN_INTENT_URI))
        assertEquals(102L, program.getAsLong(TvContract.WatchNextPrograms._ID))
    }
}
