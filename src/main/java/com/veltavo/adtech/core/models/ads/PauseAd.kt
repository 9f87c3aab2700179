/*
 * Models a pause ad: a creative with no stream position or duration, plus impression and
 * completion tracking. Unlike LinearAd it is a plain class, so equals, hashCode and toString are
 * written by hand over the constructor fields. creativeRef is derived from creative at
 * construction and is left out of those methods, which stays consistent because it depends only on
 * creative.
 */
package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.CreativeRef

class PauseAd(
    override val adId: String? = null,
    val adSourceMetadata: AdSourceProvider.AdSourceMetadata?,
    val creative : String?,
    val creativeId : String?,
    val title: String? = null,
    val events: PauseEvents = PauseEvents(),
    val error: List<String> = emptyList()
) : AdSourceProvider {

    /**
     * Computed once when the object is created, and null when creative is null.
     */
    val creativeRef: CreativeRef? = creative?.let { CreativeRef(it) }

    override val metadata: AdSourceProvider.AdSourceMetadata?
        get() = adSourceMetadata

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.veltavo.adtech.core.models.ads.PauseAd) return false

        if (adId != other.adId) return false
        if (metadata != other.metadata) return false
        if (creative != other.creative) return false
        if (creativeId != other.creativeId) return false
        if (title != other.title) return false
        if (events != other.events) return false
        if (error != other.error) return false

        return true
    }

    /**
     * hashCode() on the nullable fields resolves to Kotlin's Any?.hashCode(), which returns 0 for
     * null, so a null adId, metadata, creative, creativeId or title hashes without throwing.
     */
    override fun hashCode(): Int {
        var result = adId.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + creative.hashCode()
        result = 31 * result + creativeId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "PauseAd(adId=$adId, adSourceMetadata=$metadata, creative=$creative, creativeId=$creativeId, " +
                "title=$title, events=$events, error=$error)"
    }

    class PauseEvents(
        val impressions: List<String> = emptyList(),
        val completes: List<String> = emptyList()
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseEvents) return false

            if (impressions != other.impressions) return false
            if (completes != other.completes) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the same 31-based combination as the other event classes; for example, an
            // impressions hash of 2 and a completes hash of 5 give 31*2+5 = 67.
            return (31 * impressions.hashCode()) + completes.hashCode()
        }

        override fun toString(): String {
            return "Events(impressions=$impressions, completes=$completes)"
        }
    }
}
