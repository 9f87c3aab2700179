/*
 * Models where playback starts: at the beginning, at the live point, or at an explicit millisecond
 * offset. toMillis turns any of these into a single number.
 */
package com.veltavo.videoplayer.common.contentmodel

import java.io.Serializable

sealed class StartPosition : Serializable {
    object Beginning : StartPosition()

    object Live : StartPosition()

    /**
     * A class rather than an object because it carries an offset, so Position(5000) equals any
     * other Position(5000).
     */
    class Position
    @JvmOverloads
    constructor(val startPositionMs: Long) : StartPosition() {
        override fun toString(): String {
            return "Position(startPositionMs=$startPositionMs)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Position) return false

            if (startPositionMs != other.startPositionMs) return false

            return true
        }

        override fun hashCode(): Int {
            return startPositionMs.hashCode()
        }
    }

    /**
     * Beginning and Live both map to 0, the same as Position(0), so check the subtype when the
     * difference matters.
     */
    fun toMillis(): Long = when (this) {
        is Beginning -> 0
        is Live -> 0
        is Position -> startPositionMs
    }
}
