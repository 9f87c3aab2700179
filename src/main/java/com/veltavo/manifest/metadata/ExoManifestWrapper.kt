/*
 * Classifies a manifest object of unknown type once, at construction, as HLS, DASH or unsupported,
 * and answers metadata queries by that kind. Each query builds a fresh holder around a wrapper for
 * the cast manifest; the DASH holder collects event streams and period timing, the HLS holder
 * collects playlist tags. Results come back as MetadataResult subtypes, which the DASH and HLS
 * handlers pick out by type, while unsupported manifests yield null or zero.
 */
package com.veltavo.manifest.metadata

import com.veltavo.manifest.DashManifestWrapper
import com.veltavo.manifest.HlsManifestWrapper
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.EventStream
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlin.math.max

class ExoManifestWrapper(private val exoplayerManifest: Any) {
    class DashManifestHolder(private val dashManifest: DashManifestWrapper) {
        fun toMetadata(): MetadataResult.DashMetadataResult {
            val eventStreams = mutableListOf<EventStream>()

            // Streams from all periods are concatenated in period order; a manifest with zero
            // periods gives an empty list.
            for (i in 0 until dashManifest.getPeriodCount()) {
                eventStreams.addAll(dashManifest.getEventStreams(dashManifest.getPeriod(i)))
            }

            return MetadataResult.DashMetadataResult(eventStreams)
        }

        fun getPeriodTiming(periodIndex: Int): MetadataResult.PeriodTiming {
            val period = dashManifest.getPeriod(periodIndex)

            // The period's own start is paired with the manifest-wide availability start, which is
            // the same whatever period index is asked for.
            return MetadataResult.PeriodTiming(
                dashManifest.getPeriodStartMs(period),
                dashManifest.getAvailabilityStartTimeMs(),
            )
        }

        fun getSuggestedPresentationDelayMs(): Long = dashManifest.getSuggestedPresentationDelayMs()
    }

    class HlsManifestHolder(private val hlsManifest: HlsManifestWrapper) {
        fun toMetadata(): MetadataResult.HlsMetadataResult {
            return MetadataResult.HlsMetadataResult(hlsManifest.getTags())
        }
    }

    sealed class MetadataResult {
        class DashMetadataResult(
            val eventStreams: List<EventStream>,
        ) : MetadataResult()

        /**
         * Returned only by getPeriodMetadata; the handlers ignore it, since each acts only on its
         * own result type.
         */
        class PeriodTiming(
            private val periodStartMs: Long,
            private val availabilityStartMs: Long,
        ) : MetadataResult() {
            fun getAvailabilityStartMs(): Long = availabilityStartMs

            fun getPeriodStartMs(): Long = periodStartMs
        }

        class HlsMetadataResult(
            val tags: List<String>,
        ) : MetadataResult()
    }

    enum class ManifestType {
        HLS_MANIFEST,
        DASH_MANIFEST,
        UNSUPPORTED_MANIFEST,
    }

    /**
     * Fixed at construction; the casts in toDashHolder and toHlsHolder repeat the same type check.
     */
    private val manifestType: ManifestType = when (exoplayerManifest) {
        is HlsManifest -> ManifestType.HLS_MANIFEST
        is DashManifest -> ManifestType.DASH_MANIFEST
        else -> ManifestType.UNSUPPORTED_MANIFEST
    }

    fun toDashHolder(): DashManifestHolder? = (exoplayerManifest as? DashManifest)?.let { DashManifestHolder(DashManifestWrapper(it)) }

    fun toHlsHolder(): HlsManifestHolder? = (exoplayerManifest as? HlsManifest)?.let { HlsManifestHolder(HlsManifestWrapper(it)) }

    /**
     * Only DASH manifests carry period timing; HLS and unsupported manifests return null.
     */
    fun getPeriodMetadata(periodIndex: Int): MetadataResult.PeriodTiming? =
        when (manifestType) {
            ManifestType.DASH_MANIFEST -> toDashHolder()?.getPeriodTiming(periodIndex)
            else -> null
        }

    fun getMetadata(): MetadataResult? =
        when (manifestType) {
            ManifestType.HLS_MANIFEST -> toHlsHolder()?.toMetadata()
            ManifestType.DASH_MANIFEST -> toDashHolder()?.toMetadata()
            else -> null
        }

    fun getSuggestedPresentationDelayMs(): Long =
        when (manifestType) {
            // Negative delays are clamped to zero: -5000 becomes 0, while 3000 stays 3000.
            ManifestType.DASH_MANIFEST -> max(toDashHolder()?.getSuggestedPresentationDelayMs() ?: 0L, 0L)
            else -> 0L
        }
}
