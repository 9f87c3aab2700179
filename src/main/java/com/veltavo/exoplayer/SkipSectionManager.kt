/*
 * Emits intro and recap visibility for the skip button by polling the playback position against
 * the skip markers last read from the player's metadata. onStart adds three subscriptions to one
 * disposable bag, onStop clears it, and onDestroy detaches the observer; observeLifecycle
 * registers these callbacks. The two marker fields are state written by the metadata stream and
 * read by the timer tick.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.veltavo.skipsection.Section
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.contentmodel.SkipMarker
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Tells whether playback is inside the intro or the recap that the current item's metadata marks
 * (skipIntro, skipRecap, content time), so the skip button can show. Checked every second while
 * the host is started; a new item starts with both hidden.
 */
class SkipSectionManager(
    private val player: ExoPlayerController,
    private val playerStateObservable: BehaviorStore<PlayerEvent2>,
    private val scheduler: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Seeded as hidden, so a new subscriber gets a value at once, before the first tick.
     */
    private val intro = BehaviorSubject.createDefault(Section.Intro(false))
    private val recap = BehaviorSubject.createDefault(Section.Recap(false))
    private val disposables = CompositeDisposable()
    /**
     * Null until metadata arrives; contains treats a null marker as outside, so the section stays
     * hidden.
     */
    private var introMarker: SkipMarker? = null
    private var recapMarker: SkipMarker? = null

    /**
     * distinctUntilChanged drops the repeats the one-second poll produces, compared with equals,
     * so observers hear only changes.
     */
    val introStream: Observable<Section.Intro> = intro.distinctUntilChanged()
    val recapStream: Observable<Section.Recap> = recap.distinctUntilChanged()

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.addAll(
            player.getMetadataObservable().subscribe {
                introMarker = it.skipIntro
                recapMarker = it.skipRecap
            },
            playerStateObservable.observable
                .filter { it is PlayerEvent2.ContentResolveStart }
                .subscribe {
                    intro.onNext(Section.Intro(false))
                    recap.onNext(Section.Recap(false))
                },
            Observable.interval(1L, TimeUnit.SECONDS, scheduler)
                .subscribe { check() }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear rather than dispose, so the bag still accepts the subscriptions added on the next
        // onStart.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    private fun check() {
        val position = player.getContentPosition()
        // The marker goes into the emitted section along with the flag.
        intro.onNext(Section.Intro(introMarker.contains(position), introMarker))
        recap.onNext(Section.Recap(recapMarker.contains(position), recapMarker))
    }

    /**
     * Half-open range: with start 10000 and end 40000, position 39999 is inside and 40000 is not;
     * a marker whose end is not after its start never matches.
     */
    private fun SkipMarker?.contains(position: Long) = this != null && end > start && position in start until end
}
