/*
 * Presentation-layer events that each wrap a nullable cause, so handlers must cope with a missing
 * error or throwable.
 */
package com.veltavo.luna.core.models.presentation.events

import com.veltavo.luna.core.models.data.LunaUnexpectedError

sealed class PresentationEvent {
    data class LunaUnexpectedEvent(val lunaUnexpectedError: LunaUnexpectedError?) : PresentationEvent()
    data class PageRenderingError(val throwable: Throwable?) : PresentationEvent()
    data class VideoFetchingError(val throwable: Throwable?) : PresentationEvent()
}
