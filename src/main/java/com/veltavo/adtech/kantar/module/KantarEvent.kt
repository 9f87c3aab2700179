/*
 * Defines the closed set of events the Kantar module emits. Only Start, ChapterStarted and
 * AdStarted carry data; the rest are singletons marking pause, resume and the end of a chapter or
 * ad.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.ModelMarker

sealed class KantarEvent : ModelMarker {
    /**
     * Start carries the playback-state listener together with the site, app, market and player
     * identity strings.
     */
    data class Start(
        val listener: KantarPlaybackState,
        val site: String,
        val appName: String,
        val market: String,
        val playerName: String,
        val playerVersion: String
    ) : KantarEvent()

    object Pause : KantarEvent()
    object Resume : KantarEvent()

    data class ChapterStarted(
        val attrs: Map<String, Any>
    ) : KantarEvent()

    object ChapterEnded : KantarEvent()

    data class AdStarted(
        val attrs: Map<String, Any>
    ) : KantarEvent()

    object AdEnded : KantarEvent()
}
