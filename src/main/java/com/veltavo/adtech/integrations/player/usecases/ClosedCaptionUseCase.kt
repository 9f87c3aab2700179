/*
 * Turns the player's caption on/off changes and caption track changes into caption settings
 * events. Each track change is reduced to its language code, the latest enabled value is combined
 * with the latest code, and a settings event is built for each new pair.
 */
package com.veltavo.adtech.integrations.player.usecases

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.tracks.MediaTrack2
import com.veltavo.videoplayer.common.core.TrackChange
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class ClosedCaptionUseCase(private val schedulerProvider: SchedulerProvider) : PerStreamLifecycleReactor.ReactToClosedCaptionStateChangesUseCase {

    override fun observeClosedCaptionState(
        closedCaptionEnabledState: Observable<TrackChange<Boolean>>,
        closedCaptionLanguageState: Observable<TrackChange<MediaTrack2.CaptionTrack>>
    ): Observable<PerStreamLifecycleReactor.PerStreamEvent.ClosedCaptionStateEvent> {

        // Seeding with an empty code lets combineLatest emit as soon as the first enabled value
        // arrives. Until a caption track is reported, events carry an empty language code.
        val languageTrackCodeStream = closedCaptionLanguageState
            .map { trackChange -> trackChange.value.languageCode }
            .startWith("")
            .observeOn(schedulerProvider.mainThread())

        return Observables.combineLatest(closedCaptionEnabledState, languageTrackCodeStream)
            .distinctUntilChanged()
            .map { (enabled, languageCode) ->
                PerStreamLifecycleReactor.PerStreamEvent.ClosedCaptionStateEvent(
                    settings = ClosedCaptionSettings(
                        enabled = enabled.value,
                        languageCode = languageCode
                    )
                )
            }
    }
}
