/*
 * Builds the single starting BrainState the coordinator helpers begin from before any player event
 * arrives. It combines a timed position, a StreamStateImpl built on timing from
 * createFromPositions, a chapter location with index -1, no ad break and TimelineState.default.
 * BrainState's arguments are positional, so their order must follow its constructor.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.events.TimedPosition
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.models.ads.Chapter
import com.veltavo.adtech.core.modules.events.PlaybackLocation

internal object CoordinatorDefaults {

    // Every position, duration and timestamp starts at zero or at Long.MIN_VALUE, with empty
    // lists and false flags. Assigned once, so every caller shares the same instance.
    val defaultState: BrainState = BrainState(
        object : TimedPosition {
            // The same Long.MIN_VALUE position also appears in the timing and the chapter below,
            // so a change to one should be made to all three.
            override val position = StreamPosition(Long.MIN_VALUE)
            override val pdt = ProgramDateTime(0L)
        },
        StreamStateImpl(
            createFromPositions(
                StreamPosition(Long.MIN_VALUE),
                StreamPosition(0L),
                Duration(0L),
                Duration(0L),
                ProgramDateTime(0L),
            ),
            PlaybackLocation.InChapter(-1, Chapter(StreamPosition(Long.MIN_VALUE), Duration(0L))),
            null,
            false,
            ClosedCaptionSettings(false, ""),
            "",
            Dims(0, 0),
        ),
        TimelineState.default,
        false,
        false,
        StreamPosition(0L),
        false,
        emptyList(),
        emptyList(),
        0,
    )
}
