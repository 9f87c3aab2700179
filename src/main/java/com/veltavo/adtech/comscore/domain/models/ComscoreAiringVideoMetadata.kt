/*
 * Adds broadcast airing details to the video metadata; every airing field except the rerun flag
 * may be null.
 */
package com.veltavo.adtech.comscore.domain.models

/**
 * Comscore video airing metadata.
 */
interface ComscoreAiringVideoMetadata : ComscoreVideoMetadata {
    val airingDate: AiringDate?
    val broadcastDate: AiringDate?
    val airingTime: AiringTime?

    val timeZone: AiringTime?
    val airingNetwork: String?
    val isRerun: Boolean
    val seasonName: String?
    val episodeTitle: String?
    val airingChannel: String?
    val airingRegion: String?

    data class AiringDate(val year: Int, val month: Int, val day: Int)

    /**
     * The time zone also uses this hours-and-minutes pair.
     */
    data class AiringTime(val hours: Int, val minutes: Int)
}
