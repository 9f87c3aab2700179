package com.veltavo.adtech.core.coordinator.helpers;

import com.veltavo.adtech.common.Dims;
import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.common.ProgramDateTime;
import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.coordinator.events.TimedPosition;
import com.veltavo.adtech.core.models.ClosedCaptionSettings;
import com.veltavo.adtech.core.models.ads.Chapter;
import com.veltavo.adtech.core.modules.events.PlaybackLocation;

import kotlin.collections.CollectionsKt;

/**
 * Holds the initial coordinator state used before any player or timeline data arrives.
 */
public final class CoordinatorDefaults {

    public static final BrainState defaultState;

    public static final BrainState getDefaultState() {
        return defaultState;
    }

    static {
        // Every position, duration and timestamp starts at zero or at Long.MIN_VALUE, with empty
        // lists and false flags.
        BrainState eventsState = new BrainState(
                new TimedPosition() {
                    // Long.MIN_VALUE marks a position earlier than any real one, so the first real
                    // update always compares as later.
                    public final StreamPosition position = new StreamPosition(0x8000000000000000L);
                    public final long timestamp = ProgramDateTime.of(0L);

                    @Override
                    public StreamPosition getPosition() {
                        return this.position;
                    }

                    @Override
                    public long getTimestamp() {
                        return this.timestamp;
                    }
                }
                , new StreamStateImpl(
                PositionSnapshotFactory.createFromPositions(
                        new StreamPosition(0x8000000000000000L)
                        , new StreamPosition(0L)
                        , new Duration(0L)
                        , new Duration(0L)
                        , ProgramDateTime.of(0L)
                )
                , new PlaybackLocation.InChapter(-1, new Chapter(new StreamPosition(
                        0x8000000000000000L,
                        null, 2, null), new Duration(0L))), null, false
                , new ClosedCaptionSettings(false, ""), "", new Dims(0, 0)
        )
                , TimelineState.Companion.getDefault()
                , false, false
                , new StreamPosition(0L)
                , false
                , CollectionsKt.emptyList()
                , CollectionsKt.emptyList()
                , 0
        );
        // Assigned once in the static initializer, so every caller shares the same instance.
        defaultState = eventsState;
    }
}
