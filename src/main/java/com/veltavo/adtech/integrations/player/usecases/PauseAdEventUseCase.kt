/*
 * Reports pause ad visibility and pause ad load failures as PauseAdStatus events. Visibility
 * values become statuses with no error and are emitted only when they differ from the previous
 * one. Each load error is paired with a visibility value and emitted with the error set, and both
 * streams are merged into one.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.extensions.pairWithLatest
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import io.reactivex.Observable

internal class PauseAdEventUseCase : PerStreamLifecycleReactor.ReactToPauseAdChangesUseCase {

    override fun observePauseAdStatus(
        isPauseAdVisibleEvents: Observable<Boolean>,
        pauseAdFailureEvents: Observable<AdBreakEvent.AdLoadError>
    ): Observable<PerStreamLifecycleReactor.PerStreamEvent.PauseAdStatus> {
        val distinctPauseAdVisibleStream = isPauseAdVisibleEvents
            .map { it.toPauseAdVisibleEvent() }
            .distinctUntilChanged()
        val pauseAdErrorStream = pauseAdFailureEvents.ofType(AdBreakEvent.AdLoadError::class.java)

        // Error statuses skip the duplicate filter, so two identical failures in a row yield two
        // events.
        val errorAndStatusStream = Observable.merge(
            pauseAdErrorStream.pairWithLatest(isPauseAdVisibleEvents)
                .map { it.toPauseAdErrorEvent() },
            distinctPauseAdVisibleStream
        )
        return errorAndStatusStream
    }

    private fun Boolean.toPauseAdVisibleEvent() = PerStreamLifecycleReactor.PerStreamEvent.PauseAdStatus(this, null)

    private fun Pair<AdBreakEvent.AdLoadError, Boolean>.toPauseAdErrorEvent(): PerStreamLifecycleReactor.PerStreamEvent.PauseAdStatus {
        val (error, pauseAdVisible) = this

        return PerStreamLifecycleReactor.PerStreamEvent.PauseAdStatus(pauseAdVisible, error)
    }
}
