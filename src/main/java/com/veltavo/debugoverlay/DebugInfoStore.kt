/*
 * Collects debug values for an overlay: plain text entries keyed by a type string, and video and
 * audio segment records kept in start-time order. addInformation routes each entry by its subtype,
 * buildDescription turns a key into one display line, and removeOlderThan drops segments that
 * ended before a given time.
 */
package com.veltavo.debugoverlay

import com.veltavo.common.isNotNull
import com.veltavo.debugoverlay.tracking.DebugInformation

class DebugInfoStore {

    /**
     * Holds only Plain entries; a later entry with the same type replaces the earlier one.
     */
    private val informationByType: MutableMap<String, DebugInformation> = mutableMapOf()

    // The backing lists are sorted by startTime.
    private val videoSegments: MutableList<DebugInformation.VideoSegment> = mutableListOf()

    private val audioSegments: MutableList<DebugInformation.AudioSegment> = mutableListOf()

    fun addInformation(
        type: String,
        information: DebugInformation
    ) {
        if (information is DebugInformation.Plain) {
            informationByType[type] = information
        } else if (information is DebugInformation.VideoSegment) {
            this.videoSegments += information
            // Re-sorting after every append keeps first() the earliest start and last() the
            // latest, which buildDescription relies on; sortBy is stable, so equal start times
            // keep insertion order.
            videoSegments.sortBy { it.startTime }
        } else if (information is DebugInformation.AudioSegment) {
            this.audioSegments += information
            audioSegments.sortBy { it.startTime }
        }
    }

    fun clear() {
        informationByType.clear()
        videoSegments.clear()
        audioSegments.clear()
    }

    fun buildDescription(key: String, deviceInformation: String? = null): String? {
        if (key == "VideoSegmentUrl") {
            return videoSegments
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // With segments starting at 0, 4 and 8, a "Loading" state picks the one
                    // starting at 8 and any other state the one starting at 0; the whole result is
                    // null when no segments are stored.
                    val targetVideoSegment = if (deviceInformation == "Loading") {
                        it.last()
                    } else {
                        it.first()
                    }
                    "${deviceInformation ?: ""}$key: ${targetVideoSegment.url}"
                }
        } else if (key == "AudioSegmentUrl") {
            return audioSegments
                .takeIf { it.isNotEmpty() }
                ?.let {
                    val targetAudioSegment = if (deviceInformation == "Loading") {
                        it.last()
                    } else {
                        it.first()
                    }
                    "${deviceInformation ?: ""}$key: ${targetAudioSegment.url}"
                }
        }

        return describeKey(key)
    }

    private fun describeKey(key: String): String? {
        // Returns null for a key that was never added.
        return informationByType[key]
            .takeIf { it.isNotNull() }
            ?.let {
                if (it is DebugInformation.Plain) {
                    key + ":" + it.string
                } else {
                    ""
                }
            }
    }

    /**
     * A segment whose endTime equals timeStamp is kept, and removal leaves the remaining
     * start-time order intact.
     */
    fun removeOlderThan(timeStamp: Long) {
        videoSegments.removeAll {
            it.endTime < timeStamp
        }

        audioSegments.removeAll {
            it.endTime < timeStamp
        }
    }
}
