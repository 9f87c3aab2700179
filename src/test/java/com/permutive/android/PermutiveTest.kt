/*
 * Checks that the analytics object records events under the identity set on it and keeps that
 * identity for a new instance in the same workspace. It also checks that what is tracked after a
 * session stops is dropped, that segments are tied to the user they were reported for, and that
 * module events are stored with only their own properties.
 */
package com.permutive.android

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.permutive.adapter.PermutiveModuleAdapter
import com.veltavo.adtech.permutive.models.PermutiveEventName
import com.veltavo.adtech.permutive.module.PermutiveModuleOutputEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** The analytics engine keeps the user's identity across starts and files events and segments under it. */
@RunWith(RobolectricTestRunner::class)
class PermutiveTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own workspace, while
     * instances built within one test share it; only the third constructor argument is new on each
     * call.
     */
    private val workspace = UUID.randomUUID()

    private fun permutive() = Permutive(context, workspace, UUID.randomUUID())

    @Test
    fun eventsOfASessionAreFiledUnderTheIdentityWhichOutlivesARestart() {
        val permutive = permutive()
        permutive.setIdentity("user-7")
        val session = TrackingSession.start(permutive, 60_000)
        session.track("Videoview", EventProperties.Builder().with("show", "Stars").with("progress", 3).build())
        session.stop()
        // Tracked after stop, this event must not be recorded: the assertion below expects a
        // single Videoview.
        session.track("Videoview", null)

        assertEquals(listOf("Videoview"), permutive.events().map { it.name })
        assertEquals("Stars", permutive.events().single().properties["show"])

        // A second instance on the same workspace is never told the identity, yet takes user-7's
        // segments, so the identity set above carried over.
        val restarted = permutive()
        restarted.updateSegments("user-7", listOf(5))
        assertEquals(listOf(5), restarted.currentSegments)
    }

    @Test
    fun segmentsBelongToTheUserTheyWereReportedFor() {
        val permutive = permutive()
        permutive.setIdentity("user-1")
        permutive.updateSegments("user-1", listOf(11, 12))
        assertEquals(listOf(11, 12), permutive.currentSegments)

        permutive.setIdentity("user-2")
        assertEquals(emptyList<Int>(), permutive.currentSegments)
    }

    @Test
    fun eachEventOfTheModuleCarriesOnlyItsOwnProperties() {
        val permutive = permutive()
        val events = PermutiveModuleAdapter(permutive).moduleOutputEvents
        events.onNext(PermutiveModuleOutputEvent.SessionDurationEvent(Duration(60_000)))
        events.onNext(PermutiveModuleOutputEvent.PermutiveEvent(PermutiveEventName.AD_START, mapOf("ad" to "a1")))
        events.onNext(PermutiveModuleOutputEvent.PermutiveEvent(PermutiveEventName.PAUSE, mapOf("show" to "Stars")))

        assertEquals(setOf("show"), permutive.events().last().properties.keys)
    }
}
