package com.veltavo.adtech.kantar.adapter

import android.content.Context
import android.util.Size
import com.veltavo.adtech.kantar.module.KantarEvent
import com.veltavo.adtech.kantar.module.KantarRenderer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The Kantar renderer for the player: its size is the ad container's, and the module's events go
 * out through eventSubject (no Kantar SDK is served, so nothing further is measured).
 */
class PlayerAdapter(
    private val context: Context,
    private val adContainerProvider: AdContainerProvider
) : KantarRenderer {
    private val events: Subject<KantarEvent> = PublishSubject.create()

    override fun getSize(): Size =
        adContainerProvider.adContainer?.get()?.let { Size(it.width, it.height) } ?: Size(0, 0)

    override fun getEventSubject(): Subject<KantarEvent> = events

    // The subject is shared by every module the factory builds, so releasing one module leaves it open.
    override fun release() {}
}
