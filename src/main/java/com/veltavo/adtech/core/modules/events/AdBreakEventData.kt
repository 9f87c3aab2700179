/*
 * Holds an ad break with its counts, index and duration, and delegates the remaining PlaybackEvent
 * members to the wrapped coordinator event data.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ads.AdBreak

data class AdBreakEventData(
    private val coordinatorEventData: CoordinatorEventData,
    override val adBreak: AdBreak,
    override val adsTotalInBreak: Int,
    override val adBreakIndex: Int,
    override val duration: Duration
) : PlaybackEvent by coordinatorEventData, PlaybackEvent.AdBreakDurationEvent
