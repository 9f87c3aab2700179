/*
 * Maps stream type strings to a fixed set of singleton cases, each holding its lowercase value.
 */
package com.veltavo.luna.core.models.data

import java.util.Locale

sealed class StreamType2(val value: String) {
    object Live : StreamType2("live")
    object Vtr : StreamType2("vtr")
    object Replay : StreamType2("replay")
    object Simulcast : StreamType2("simulcast")
    object Unknown : StreamType2("")

    companion object {
        /**
         * Matching ignores case under English rules, so "LIVE" gives Live, and any unmatched text
         * yields Unknown.
         */
        fun fromValue(type: String) = when (type.lowercase(Locale.ENGLISH)) {
            Live.value -> Live
            Vtr.value -> Vtr
            Replay.value -> Replay
            Simulcast.value -> Simulcast
            else -> Unknown
        }
    }
}
