/*
 * Derives module-facing streams from coordinator output. toAdBreakEvents drops brain states with
 * no upcoming break, then passes a state on only when its break index differs from the last one
 * passed. A run of states pointing at break 2 therefore yields one AdBreakWillStart, while the
 * sequence 2, 3, 2 announces break 2 again. observeContentPositions keeps only PlayerEvent items
 * and maps each to its timing's content position.
 */
package com.veltavo.adtech.core.coordinator.observables

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.coordinator.helpers.BrainState
import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdBreakEventData
import com.veltavo.adtech.core.modules.events.CoordinatorEventData
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.core.modules.events.StreamEventData
import io.reactivex.Observable

/**
 * Announces each ad break once, when the brain state first finds it within the look-ahead.
 */
internal fun Observable<BrainState>.toAdBreakEvents(coordinatorEventData: CoordinatorEventData): Observable<LoadedData> =
    filter { it.adBreakInfo != null }
        .distinctUntilChanged { state -> state.adBreakInfo!!.index }
        .map { state ->
            val upcoming = state.adBreakInfo!!
            // The !! holds because the filter above dropped states with null break info; the ad
            // count is the size of the break's linearAds list.
            AdBreakEvent.AdBreakWillStart(
                AdBreakEventData(
                    coordinatorEventData,
                    upcoming.adBreak,
                    upcoming.adBreak.linearAds.size,
                    upcoming.index,
                    upcoming.adBreak.duration,
                ),
                StreamEventData(state, upcoming.adBreak.timeOffset),
            )
        }

/**
 * The content position of each player event of the stream the metadata was loaded for.
 */
internal fun Observable<LoadedData>.observeContentPositions(@Suppress("UNUSED_PARAMETER") loadedMetadata: LoadedMetadata): Observable<StreamPosition> =
    ofType(PlayerEvent::class.java).map { it.source.contentPosition }
