package com.welredor.android

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The analytics engine keeps the user's identity across starts and files events and segments under it. */
@RunWith(RobolectricTestRunner::class)
class WelredorTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val workspace = UUID.randomUUID()

    private fun welredor() = Welredor(context, workspace, UUID.randomUUID())

    @Test
    fun eventsOfASessionAreFiledUnderTheIdentityWhichOutlivesARestart() {
        val welredor = welredor()
        welredor.setIdentity("user-7")
        val session = TrackingSession.start(welredor, 60_000)
        session.track("Videoview", EventProperties.Builder().with("show", "Stars").with("progress", 3).build())
        session.stop()
        session.track("Videoview", null)

        assertEquals(listOf("Videoview"), welredor.events().map { it.name })
        assertEquals("Stars", welredor.events().single().properties["show"])

        val restarted = welredor()
        restarted.updateSegments("user-7", listOf(5))
        assertEquals(listOf(5), restarted.currentSegments)
    }

    @Test
    fun segmentsBelongToTheUserTheyWereReportedFor() {
        val welredor = welredor()
        welredor.setIdentity("user-1")
        welredor.updateSegments("user-1", listOf(11, 12))
        assertEquals(listOf(11, 12), welredor.currentSegments)

        welredor.setIdentity("user-2")
        assertEquals(emptyList<Int>(), welredor.currentSegments)
    }
}
