/*
 * Holds the current pause ad creative and turns its creative path into a Bitmap on the io
 * scheduler, reusing a weakly held copy cached under that path. loadBitmap wraps the blocking
 * lookup in a Single; getPauseAdCreativeBitmap checks the cache, loads through the injected image
 * loader while timing the load, stores the result and reports slow loads on the given subject
 * before returning. pauseAd and active are volatile so that writes made on one thread are seen by
 * the io thread; clear resets all three pieces of state.
 */
package com.veltavo.adtech.playeroverlays.pausead.model

import android.content.Context
import android.graphics.Bitmap
import com.veltavo.ads.pausead.PauseAdCreative
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.models.PauseAdException.PauseAdDataError
import com.veltavo.adtech.common.models.PauseAdException.PauseAdLoadTimeError
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent
import com.veltavo.videoplayer.common.ads.event.AdBreakEvent.AdLoadError as AdBreakError
import io.reactivex.Single
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import kotlin.system.measureTimeMillis
import timber.log.Timber

class PauseAdModel(
    private val imageLoader: PauseAdImageLoader,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT,
    private val measureTime: (() -> Unit) -> Long = ::measureTimeMillis
) {

    @Volatile
    var pauseAd: PauseAdCreative? = null
    @Volatile
    var active: Boolean = false
    /**
     * Weak references let the garbage collector reclaim bitmaps, so a present key can still yield
     * null; every access is synchronized because loads run on io threads.
     */
    private val bitmapCache: HashMap<String, WeakReference<Bitmap>> = HashMap()

    fun loadBitmap(context: Context, pauseAdPublisher: Subject<AdBreakEvent>): Single<Bitmap> =
        Single.fromCallable(Callable {
            getPauseAdCreativeBitmap(pauseAdPublisher, context)
        }).subscribeOn(schedulerProvider.io())

    /**
     * Returns null when there is no creative, no entry, or the weak reference was cleared.
     */
    fun getCachedBitmap(): Bitmap? = pauseAd?.creative?.let {
        synchronized(bitmapCache) { if (bitmapCache.containsKey(it)) bitmapCache[it]?.get() else null }
    }

    fun clear() {
        synchronized(bitmapCache) { bitmapCache.clear() }
        pauseAd = null
        active = false
    }

    private fun getPauseAdCreativeBitmap(pauseAdPublisher: Subject<AdBreakEvent>, context: Context): Bitmap {
        val pauseAdCreative = pauseAd?.creative
        if (pauseAdCreative != null) {
            val cachedBitmap = getCachedBitmap()
            if (cachedBitmap != null) {
                return cachedBitmap
            }
            var videoFrameBitmap: Bitmap? = null
            val timeInMillis = measureTime {
                videoFrameBitmap = imageLoader.loadBitmap(context, pauseAdCreative)
            }
            videoFrameBitmap?.let {
                synchronized(bitmapCache) { bitmapCache[pauseAdCreative] = WeakReference(it) }
            }
            // A load over 500 ms is only reported as an error event; the bitmap is still cached
            // and returned.
            if (timeInMillis > MAX_LOAD_TIME_IN_MILLISECONDS) {
                pauseAdPublisher.onNext(AdBreakError(PauseAdLoadTimeError("Time in milliseconds $timeInMillis")))
                Timber.d("Pause ad load time in milliseconds $timeInMillis")
            }
            videoFrameBitmap?.let {
                return it
            } ?: run {
                throw PauseAdDataError("Pause ad data is null")
            }
        } else {
            throw PauseAdDataError("Pause ad data is null")
        }
    }

    companion object {
        private const val MAX_LOAD_TIME_IN_MILLISECONDS = 500L
    }
}
