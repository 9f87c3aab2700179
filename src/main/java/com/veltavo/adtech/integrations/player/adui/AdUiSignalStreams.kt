/*
 * Maps each ad UI signaling event to a player ad event, reusing one AdUiSignalToLunaPlayerExt
 * created per call for every emission.
 */
package com.veltavo.adtech.integrations.player.adui

import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.Observable

fun mapSignals(adUiSignalOutputEvents: Observable<AdUiSignalingModuleOutputEvent>): Observable<AdEvent> {
    return AdUiSignalToLunaPlayerExt().run {
        adUiSignalOutputEvents.map {
            mapAdUiSignal(it)
        }
    }
}
