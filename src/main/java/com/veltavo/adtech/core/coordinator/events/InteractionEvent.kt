/*
 * Defines player interaction events, each carrying a stream position and program date time through
 * TimedPosition. The class is sealed, so a when over InteractionEvent only has to cover ClickEvent
 * and AdInteractiveErrorEvent. Both types override toString, equals and hashCode by hand. The
 * equality checks use the same constructor fields that a data class would compare.
 */
package com.veltavo.adtech.core.coordinator.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.ProgramDateTime

sealed class InteractionEvent : PlaybackEvent(), TimedPosition {

    data class ClickEvent(
        override val position: StreamPosition,
        override val pdt: ProgramDateTime
    ) : InteractionEvent() {
        override fun toString() = "Click(position=$position, pdt=$pdt)"

        /**
         * Two clicks are equal when both position and pdt match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClickEvent) return false

            if (position != other.position) return false
            if (pdt != other.pdt) return false

            return true
        }

        /**
         * The hash combines the fields in the same order as equals, with 31 as the multiplier.
         */
        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + pdt.hashCode()
            return result
        }
    }

    data class AdInteractiveErrorEvent(
        override val position: StreamPosition,
        override val pdt: ProgramDateTime,
        val exception: java.lang.Exception
    ) : InteractionEvent() {
        override fun toString() =
            "AdInteractiveError(position=$position, pdt=$pdt, exception=$exception)"

        /**
         * Java exceptions do not override equals, so two events are equal only if they share the
         * same exception instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdInteractiveErrorEvent) return false

            if (position != other.position) return false
            if (pdt != other.pdt) return false
            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + pdt.hashCode()
            result = 31 * result + exception.hashCode()
            return result
        }
    }
}
