/*
 * Describes one seek as a start and an end in milliseconds plus the ControlSource that asked for
 * it, with value equality so identical requests compare equal.
 */
package com.veltavo.videoplayer.common.core

class SeekRequest(val startMs: Long, val endMs: Long, val seekInitiator: ControlSource) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeekRequest) return false

        if (startMs != other.startMs) return false
        if (endMs != other.endMs) return false
        if (seekInitiator != other.seekInitiator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startMs.hashCode()
        result = 31 * result + endMs.hashCode()
        // For startMs 0 and endMs 0, the first two steps give 0, so the final hash equals the
        // initiator's hash.
        result = 31 * result + seekInitiator.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeekRequest(startMs=$startMs, endMs=$endMs, seekInitiator=$seekInitiator)"
    }
}
