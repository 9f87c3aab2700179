/*
 * Session lifecycle events emitted by CastSessionListener; Started carries the device's friendly
 * name.
 */
package com.veltavo.player.cast.session

import com.veltavo.player.cast.data.CastPlaybackState

sealed class CastSessionEvent {
    object Starting : CastSessionEvent()
    object Connected : CastSessionEvent()
    data class Started(val deviceName: String) : CastSessionEvent()
    object StartFailed : CastSessionEvent()
    object Resuming : CastSessionEvent()
    object Resumed : CastSessionEvent()
    object ResumeFailed : CastSessionEvent()
    object Suspended : CastSessionEvent()
    object Ending : CastSessionEvent()
    /**
     * Holds the playback state captured before the session ended, or IdleState if none was
     * captured.
     */
    data class Ended(val interruptedContentType: CastPlaybackState) : CastSessionEvent()
}
