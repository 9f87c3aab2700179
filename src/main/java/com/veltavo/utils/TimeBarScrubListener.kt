/*
 * Turns ExoPlayer TimeBar scrub callbacks into a stream of ScrubAction values, one each for start,
 * move and stop. Each value carries the bar and the position in milliseconds. Values go to a
 * PublishSubject, so only subscribers already attached receive them.
 */
package com.veltavo.utils

import com.google.android.exoplayer2.ui.TimeBar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TimeBarScrubListener : TimeBar.OnScrubListener {
    val scrubActions: PublishSubject<ScrubAction> = PublishSubject.create()

    fun getScrubActionChanges(): Observable<ScrubAction> = scrubActions

    /**
     * Each subclass overrides both properties, so they become data-class fields used in equality.
     */
    sealed class ScrubAction(open val timeBar: TimeBar, open val positionMs: Long) {
        data class Start(override val timeBar: TimeBar, override val positionMs: Long) :
            ScrubAction(timeBar, positionMs)

        data class Move(override val timeBar: TimeBar, override val positionMs: Long) :
            ScrubAction(timeBar, positionMs)

        data class Stop(override val timeBar: TimeBar, override val positionMs: Long) :
            ScrubAction(timeBar, positionMs)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        scrubActions.onNext(ScrubAction.Start(timeBar, position))
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        scrubActions.onNext(ScrubAction.Move(timeBar, position))
    }

    /**
     * The canceled flag is dropped, so a cancelled scrub arrives as an ordinary Stop.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        scrubActions.onNext(ScrubAction.Stop(timeBar, position))
    }
}
