/*
 * Models a linear ad placed at a stream position with a length, along with its tracking, companion
 * and verification data. As a data class it gets value equality and copy(), which clipAt uses to
 * shorten an ad. The nested Verification and LinearEvents classes define their own field-by-field
 * equals and hashCode, so two LinearAd values with equal contents compare equal.
 */
package com.veltavo.adtech.core.models.ads

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition

/**
 * timeOffset is where the ad starts in the stream and duration is its length. clipAt treats
 * timeOffset + duration as the end, and when a clip position falls inside the ad it returns a copy
 * with only duration shortened.
 */
data class LinearAd(
    override val adId: String? = null,
    val adSourceMetadata: AdSourceProvider.AdSourceMetadata? = null,
    val creativeId: String? = null,
    val error: List<String> = emptyList(),
    val events: LinearEvents = LinearEvents(),
    val apiFramework: String? = null,
    val adCompanion: CompanionCreative? = null,
    val clickThroughUrl: String? = null,
    val creative: String? = null,
    val duration: Duration,
    val timeOffset: StreamPosition,
    val title: String? = null,
    val type: AdType = AdType.AD,
    val verifications: List<Verification>? = null
    ) : AdSourceProvider {

    /**
     * Satisfies AdSourceProvider by exposing adSourceMetadata unchanged, so it is null whenever
     * none was passed.
     */
    override val metadata: AdSourceProvider.AdSourceMetadata?
        get() = adSourceMetadata

    enum class AdType {
        AD,
        FILLER
    }

    /**
     * Sealed, so a when over a companion covers exactly Innovid and BrightLine; Innovid fixes its
     * provider name, while BrightLine takes it from the caller.
     */
    sealed class CompanionCreative {
        abstract val creative: String
        abstract val providerName: String

        data class Innovid(override val creative: String) : CompanionCreative() {
            override val providerName: String = "innvoid"
        }

        data class BrightLine(
            override val creative: String,
            override val providerName: String
        ) : CompanionCreative()
    }

    /**
     * Hand-written equals, hashCode and toString over the three strings give the same value
     * semantics a data class would, and comparing a LinearAd's verifications list relies on them.
     */
    class Verification(
        val vendorKey: String,
        val verificationScript: String,
        val verificationParameters: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Verification) return false

            if (vendorKey != other.vendorKey) return false
            if (verificationScript != other.verificationScript) return false
            if (verificationParameters != other.verificationParameters) return false

            return true
        }

        override fun hashCode(): Int {
            var result = vendorKey.hashCode()
            result = 31 * result + verificationScript.hashCode()
            result = 31 * result + verificationParameters.hashCode()
            return result
        }

        override fun toString(): String {
            return "Verification(vendorKey=$vendorKey, verificationScript=$verificationScript, verificationParameters=$verificationParameters)"
        }
    }

    /**
     * Each list holds the strings for one playback event. clickTrackings is nullable, so equals
     * treats null and an empty list as different, while hashCode maps null to 0.
     */
    class LinearEvents(
        val impressions: List<String> = emptyList(),
        val firstQuartiles: List<String> = emptyList(),
        val midpoints: List<String> = emptyList(),
        val thirdQuartiles: List<String> = emptyList(),
        val completes: List<String> = emptyList(),
        val clickTrackings: List<String>? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinearEvents) return false

            if (impressions != other.impressions) return false
            if (firstQuartiles != other.firstQuartiles) return false
            if (midpoints != other.midpoints) return false
            if (thirdQuartiles != other.thirdQuartiles) return false
            if (completes != other.completes) return false
            if (clickTrackings != other.clickTrackings) return false

            return true
        }

        /**
         * Fields are folded with the multiply-by-31 scheme in the same order that equals compares
         * them, so equal events always hash equally.
         */
        override fun hashCode(): Int {
            var result = impressions.hashCode()
            result = 31 * result + firstQuartiles.hashCode()
            result = 31 * result + midpoints.hashCode()
            result = 31 * result + thirdQuartiles.hashCode()
            result = 31 * result + completes.hashCode()
            result = 31 * result + (clickTrackings?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Events(impressions=$impressions, firstQuartiles=$firstQuartiles, midpoints=$midpoints, thirdQuartiles=$thirdQuartiles, completes=$completes, clickTrackings=$clickTrackings)"
        }
    }
}
