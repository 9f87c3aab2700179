/*
 * Models a guide cell as either a program, with its times, texts, badge and routing, or a Padding
 * gap. Both kinds carry a dp width and a horizontal scroll position.
 */
package com.veltavo.plus.epg.presentation.models

import com.veltavo.newCommons.datetime.DateWindow
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import java.util.Date

sealed class EpgProgram(
    open val durationDp: Float,
    open val scrollX: Float
) {
    data class ProgramInfo(
        override val durationDp: Float,
        override val scrollX: Float = 0f,
        val programStart: Date,
        val programEnd: Date,
        val programTimeSlotsText: String,
        val programTitle: String,
        val programSubTitle: String,
        val isLive: Boolean,
        val packageAvailabilityBadge: arrow.core.Option<VideoCardBadge.Custom>,
        val routing: EpgProgramRouting,
    ) : EpgProgram(durationDp, scrollX) {
        /**
         * True while programStart is later than the current time. These time flags are recomputed
         * against the clock on each read.
         */
        val isStarted: Boolean get() = org.joda.time.DateTime(programStart).isAfterNow

        val isEnded: Boolean get() = org.joda.time.DateTime(programEnd).isBeforeNow

        val isAiring: Boolean get() = DateWindow.isWithinWindow(programStart, programEnd)
    }

    data class Padding(
        override val durationDp: Float,
        override val scrollX: Float = 0f,
    ) : EpgProgram(durationDp, scrollX)
}
