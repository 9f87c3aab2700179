package com.veltavo.adtech.integrations.player.pauseads

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.pauseads.module.PauseAdModule as PauseAdsModule
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import io.reactivex.Observable

/**
 * Maps each detected pause ad that has a creative to a pause ad event carrying that creative.
 */
internal fun Observable<Any>.mapToCreative(): Observable<AdEvent.PauseAdDataEvent> =
    ofType(PauseAdsModule.PauseAdState.PauseAdDetected::class.java)
        .map { it.pauseAd.creative.toOptionalResult() }
        .ofType(OptionalResult.Some::class.java)
        .map { it.value as String }
        .map { it.toCreative() }

/**
 * Wraps the creative string as pause ad data; detected pause ads without a creative are dropped
 * earlier in the chain and never reach here.
 */
private fun String.toCreative() =
    AdEvent.PauseAdDataEvent(creative = this)
