/*
 * Polls the content position once a second while started and sets the about-to-end flag to true
 * once it reaches the threshold from the latest metadata. The flag returns to false only when a
 * ContentResolveStart event arrives, so seeking back keeps it true. observeLifecycle registers the
 * callbacks that start and stop the polling.
 */
package com.veltavo.exoplayer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Tells whether the current item has reached the point its metadata marks as "about to end"
 * (videoAboutToEndMs, content time). Checked every second while the host is started; a new item
 * starts over at false.
 */
class VideoAboutToEndManager(
    private val player: ExoPlayerController,
    private val playerStateObservable: BehaviorStore<PlayerEvent2>,
    private val scheduler: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Seeded with false so a new subscriber gets a value immediately.
     */
    private val aboutToEnd = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()
    private var aboutToEndMs: Long? = null

    val aboutToEndStream: Observable<Boolean> = aboutToEnd.distinctUntilChanged()

    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        disposables.addAll(
            player.getMetadataObservable().subscribe { aboutToEndMs = it.videoAboutToEndMs },
            playerStateObservable.observable
                .filter { it is PlayerEvent2.ContentResolveStart }
                .subscribe { aboutToEnd.onNext(false) },
            Observable.interval(1L, TimeUnit.SECONDS, scheduler)
                .subscribe { check() }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear keeps the bag reusable for the next onStart.
        disposables.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    private fun check() {
        // No threshold yet means no emission at all, not false.
        val markMs = aboutToEndMs ?: return
        // A threshold of zero or below disables the check; with 120000, position 119999 emits
        // nothing and 120000 emits true.
        if (markMs > 0 && player.getContentPosition() >= markMs) {
            aboutToEnd.onNext(true)
        }
    }
}
