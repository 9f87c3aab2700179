/*
 * Defines the pause-ad lifecycle events, each carrying a stream position and program date time
 * through TimedPosition. There are three of them: shown, hidden and error. The class is sealed, so
 * a when over PauseAdEvent covers exactly these three. Each one overrides toString with a short
 * label, and its equals and hashCode compare the constructor fields in order.
 */
package com.veltavo.adtech.core.coordinator.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.ProgramDateTime

sealed class PauseAdEvent : PlaybackEvent(), TimedPosition {

    data class PauseAdShownEvent(
        override val position: StreamPosition,
        override val pdt: ProgramDateTime
    ) : PauseAdEvent() {
        override fun toString() = "PauseAdShown(position=$position, pdt=$pdt)"

        /**
         * A shown event equals another shown event when both position and pdt match; it never
         * equals a hidden event with the same values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseAdShownEvent) return false

            if (position != other.position) return false
            if (pdt != other.pdt) return false

            return true
        }

        /**
         * For example, with position hash p and pdt hash d, this returns 31 * p + d.
         */
        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + pdt.hashCode()
            return result
        }
    }

    data class PauseAdHiddenEvent(
        override val position: StreamPosition,
        override val pdt: ProgramDateTime
    ) : PauseAdEvent() {
        override fun toString() = "PauseAdHidden(position=$position, pdt=$pdt)"

        /**
         * Works the same way as the shown event, but equality is limited to other
         * PauseAdHiddenEvent instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseAdHiddenEvent) return false

            if (position != other.position) return false
            if (pdt != other.pdt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + pdt.hashCode()
            return result
        }
    }

    data class PauseAdErrorEvent(
        override val position: StreamPosition,
        override val pdt: ProgramDateTime,
        val exception: Exception
    ) : PauseAdEvent() {
        override fun toString() =
            "PauseAdError(position=$position, pdt=$pdt, exception=$exception)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PauseAdErrorEvent) return false

            if (position != other.position) return false
            if (pdt != other.pdt) return false
            // Exception uses identity equality, so two error events holding different exception
            // objects are unequal even when the messages match.
            if (exception != other.exception) return false

            return true
        }

        /**
         * The exception's hash is folded in last, which keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + pdt.hashCode()
            result = 31 * result + exception.hashCode()
            return result
        }
    }
}
