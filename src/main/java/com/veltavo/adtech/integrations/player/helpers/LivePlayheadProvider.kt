package com.veltavo.adtech.integrations.player.helpers

import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import io.reactivex.Observable

/**
 * A wrapper around playerApi.getLiveStreamPlayHeadPosition(). The offset between the program date time and the
 * position of the first playhead carrying a positive program date time is cached, and each subsequent playhead
 * carrying a program date time gets its position computed from that offset.
 */
internal class LivePlayheadProvider(private val playerApi: PlayerDataSource) : ContentModelSource {

    /**
     * Stays null until a playhead with a positive program date time arrives, and is never reset
     * after that.
     */
    private var cachedPdtOffset: Long? = null

    override fun getContentModel(): MediaPosition {
        val rawPlayhead = playerApi.getLiveStreamPlayHeadPosition(false)
        return applyCachedPdt(rawPlayhead)
    }

    override fun getContentModelWindow(windowStartMillis: Long, windowEndMillis: Long): Observable<MediaPosition> {
        return playerApi
            .getLiveStreamPlayerPositionObservable(windowStartMillis, windowEndMillis, false)
            .map { applyCachedPdt(it) }
    }

    /**
     * Until the offset is cached, playheads pass through unchanged, including the one that sets
     * it. For example, pdt 1000500 at position 500 caches 1000000, and a later pdt 1002000 then
     * yields position 2000.
     */
    private fun applyCachedPdt(rawPlayhead: MediaPosition): MediaPosition {
        val cachedOffset = cachedPdtOffset
        val pdtMs = rawPlayhead.programDateTimeMs
        if (pdtMs == null || cachedOffset == null) {
            if (pdtMs != null && cachedOffset == null && pdtMs > 0L) {
                // only require the offset be computed once
                cachedPdtOffset = pdtMs - rawPlayhead.positionMs
            }
            return rawPlayhead
        }

        // the position is the Program Date Time value minus the cached offset, which is the difference between the
        // Program Date Time value and the position.
        return rawPlayhead.copy(positionMs = pdtMs - cachedOffset)
    }
}
