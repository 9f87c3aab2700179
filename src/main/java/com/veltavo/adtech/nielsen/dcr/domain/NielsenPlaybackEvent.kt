/*
 * Fields that every Nielsen DCR playback message shares: time, session, event type, asset type and
 * stream position.
 */
package com.veltavo.adtech.nielsen.dcr.domain

import com.veltavo.adtech.common.StreamPosition

import java.util.Date

interface NielsenPlaybackEvent {

    val timestamp: Date

    val sessionId: String

    val eventType: NielsenDcrMessage.EventType

    val position: StreamPosition

    val type: NielsenDcrMessage.AssetType
}
