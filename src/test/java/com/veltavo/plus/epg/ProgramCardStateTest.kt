/*
 * Checks that the card state controller calls one of its three state binders, depending on where
 * now falls between a programme's start and end, and then either binds a route or removes it. Each
 * lambda appends a tag to one shared list, so every assertion compares the exact calls in their
 * order. The list is cleared between steps.
 */
package com.veltavo.plus.epg

import arrow.core.None
import com.veltavo.plus.epg.presentation.models.EpgProgram
import com.veltavo.plus.epg.presentation.models.EpgProgramRouting
import com.veltavo.plus.epg.presentation.providers.EpgCardStateController
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class ProgramCardStateTest {
    private val calls = mutableListOf<String>()
    private val controller = EpgCardStateController(
        comingUpBinder = { calls += "comingUp" },
        onNowBinder = { live -> calls += "onNow live=$live" },
        endedBinder = { calls += "ended" },
        bindRoute = { route -> calls += "route $route" },
        removeRoute = { calls += "noRoute" },
    )

    /**
     * Times are minutes from the current clock. For example, program(-10, 20) began ten minutes
     * ago and ends in twenty, so it is on now. The show route is always /show/1.
     */
    private fun program(startMinutes: Long, endMinutes: Long, live: Boolean = false, episodeRoute: String = "/video/1") =
        EpgProgram.ProgramInfo(
            durationDp = 100f,
            programStart = Date(System.currentTimeMillis() + startMinutes * 60_000),
            programEnd = Date(System.currentTimeMillis() + endMinutes * 60_000),
            programTimeSlotsText = "", programTitle = "", programSubTitle = "",
            isLive = live,
            packageAvailabilityBadge = None,
            routing = EpgProgramRouting("/show/1", episodeRoute),
        )

    @Test
    fun aProgramOnNowLeadsToItsEpisodeAndOthersToTheirOwnPage() {
        controller.update(program(-10, 20, live = true))
        assertEquals(listOf("onNow live=true", "route /video/1"), calls)

        calls.clear()
        controller.reset()
        controller.update(program(30, 60))
        // A later programme and an ended one both bind the show route, not the episode route.
        assertEquals(listOf("comingUp", "route /show/1"), calls)

        calls.clear()
        controller.update(program(-60, -30))
        assertEquals(listOf("ended", "route /show/1"), calls)
    }

    @Test
    fun anOnNowProgramWithoutAnEpisodeRouteLosesItsRoute() {
        // An on-now programme with an empty episode route gets removeRoute instead of a route. The
        // live flag keeps its default of false here.
        controller.update(program(-10, 20, episodeRoute = ""))
        assertEquals(listOf("onNow live=false", "noRoute"), calls)
    }
}
