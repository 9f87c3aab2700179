/*
 * Identifies a stream session by provider, session id, video, stream type and start reason.
 */
package com.veltavo.adtech.core.models

interface StreamSession {
    val providerId: String
    val streamProviderSessionId: String
    val streamType: StreamType2
    val videoId: String
    val playbackType: StartReason
}
