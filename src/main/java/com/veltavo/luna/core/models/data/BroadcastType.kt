/*
 * Turns a broadcast type string into one of five singleton cases, ignoring letter case.
 */
package com.veltavo.luna.core.models.data

import java.util.Locale

sealed class BroadcastType(val type: String) {

    object Live : BroadcastType("live")
    object Replay : BroadcastType("replay")
    object Recording : BroadcastType("vtr")
    object Simulcast : BroadcastType("simulcast")
    object Unknown : BroadcastType("")

    companion object {
        /**
         * Lowercasing with the English locale makes "Vtr" become "vtr" and give Recording; any
         * string that matches no case gives Unknown.
         */
        fun from(type: String) = when (type.lowercase(Locale.ENGLISH)) {
            Live.type -> Live
            Replay.type -> Replay
            Recording.type -> Recording
            Simulcast.type -> Simulcast
            else -> Unknown
        }
    }
}
