/*
 * Filters pause-ad error events and turns each one into a PauseAdState error chosen by the type of
 * its exception. Every result carries the pause ad passed in, and all other events are dropped.
 */
package com.veltavo.adtech.pauseads.module

import com.veltavo.adtech.common.models.PauseAdException
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.core.models.ads.PauseAd
import com.veltavo.adtech.pauseads.module.PauseAdModule.PauseAdState
import io.reactivex.Observable

fun Observable<LoadedData>.mapFailures(
    pauseAd: PauseAd
): Observable<PauseAdState> = ofType(PauseAdEvent.PauseAdError::class.java)
    .map { pauseAdError -> pauseAdError.toFailure(pauseAd) }

private fun PauseAdEvent.PauseAdError.toFailure(
    pauseAd: PauseAd
): PauseAdState = when (exception) {
    is PauseAdException.PauseAdLoadError -> PauseAdState.ErrorUnableToFetch(pauseAd, this)
    is PauseAdException.PauseAdDataError -> PauseAdState.ErrorUnableToFindSupported(pauseAd, this)
    is PauseAdException.PauseAdLoadTimeError -> PauseAdState.ErrorUnableToDisplay(pauseAd, this)
    else -> PauseAdState.ErrorGeneral(pauseAd, this)
}
