package com.veltavo.ads.ssai

import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiTimeline

/**
 * Utility class to convert a time to the related time of a SSAI stream
 */
class PlaybackTimeConverter(private val castInteractor: CastInteractor) {

    private var converter: SsaiTimeline? = null
    var offset: Long = 0

    /**
     * Returns the converter's duration despite the name; Long.MIN_VALUE marks that no timeline has
     * been set.
     */
    val currentPosition: Long
        get() = converter?.duration ?: Long.MIN_VALUE

    /**
     * Converts a manifest position to a stitched timeline position
     *
     * @return stitched timeline position
     */
    fun convertPosition(manifestPosition: Long): Long {
        // While casting, positions pass through unchanged; locally, they map through the SSAI
        // timeline when one is set, otherwise the input is returned.
        return if (castInteractor.isConnected()) {
            manifestPosition
        } else {
            converter?.getAdjustedPosition(manifestPosition) ?: manifestPosition
        }
    }

    fun setTimelineConverter(converter: SsaiTimeline) {
        this.converter = converter
    }
}
