/*
 * Closed set of media-session commands; only Seek carries data, so a when over them can be
 * exhaustive.
 */
package com.veltavo.videoplayer.common.mediasession

sealed class MediaSessionAction {
    object PlayAction : MediaSessionAction()

    object PauseAction : MediaSessionAction()

    object StopAction : MediaSessionAction()

    data class Seek(val positionMs: Long) : MediaSessionAction()

    object NextAction : MediaSessionAction()

    object PreviousAction : MediaSessionAction()
}
