/*
 * Connects player events to ad modules in both directions. Player events move onto the io
 * scheduler and become module input events: session starts plus events built from config and
 * timeline. Those events are published on getEventStream. Each module is created with this
 * coordinator as its source, and the modules' streams merge into getEvents, which
 * TimelineInfoSource also reads. Content positions seen in the input events are kept for
 * getPosition. All subscriptions are made in init and ended by release.
 */
package com.veltavo.adtech.core.coordinator

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.coordinator.events.PlaybackEvent
import com.veltavo.adtech.core.coordinator.helpers.TimelineInfoSource
import com.veltavo.adtech.core.coordinator.observables.buildPlaybackEvents
import com.veltavo.adtech.core.coordinator.observables.observeContentPositions
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.LoadedInitStreamData
import com.veltavo.adtech.core.modules.events.LoadedData as ModuleInputEvent
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

internal class PlaybackCoordinator(
    config: CoordinatorConfig,
    playerAdapterEvents: Observable<PlaybackEvent>,
    moduleFactories: List<Module.ModuleFactory<*>>,
    schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : Coordinator, ModuleSource {

    /**
     * Player events are handled on the io scheduler, not on the thread that emitted them.
     */
    private val inputEvents = playerAdapterEvents.observeOn(schedulerProvider.io())
    private val heartbeatStep = config.heartbeatStep

    /**
     * A PublishSubject replays nothing, so a subscriber only sees input events emitted after it
     * subscribes.
     */
    private val moduleInputEvents = PublishSubject.create<ModuleInputEvent>()

    override fun getEvents() = adModuleEvents

    /**
     * This is declared before timelineHelper because property initializers run in order and
     * TimelineInfoSource needs it to be non-null.
     */
    private val adModuleEvents = PublishSubject.create<Any>()

    private val timelineHelper = TimelineInfoSource(inputEvents, adModuleEvents)
    private val timeline = timelineHelper.timeline
    override fun getTimelineStream() = timeline

    override fun getEventStream() = moduleInputEvents

    override fun getDuration(): Duration = heartbeatStep

    private val positionSubject = BehaviorSubject.create<StreamPosition>()

    // Falls back to a position of -1 until a content position has been observed.
    override fun getPosition(): StreamPosition = positionSubject.value ?: StreamPosition(-1L)

    /**
     * The input stream is completed before disposing, so its subscribers receive onComplete
     * instead of simply going silent; modules are released last.
     */
    override fun release() {
        moduleInputEvents.onComplete()
        disposables.dispose()
        modules.forEach { it.release() }
    }

    private val disposables = CompositeDisposable()
    /**
     * Modules get this coordinator as their source while it is still being built; every subject
     * declared above is already set by then.
     */
    private val modules = moduleFactories.map { it.createModule(this) }

    init {
        // Each StreamingSessionStarted event becomes a LoadedInitStreamData carrying that event's
        // session.
        val moduleEvents = inputEvents
            .ofType(PlaybackEvent.StreamingSessionStarted::class.java)
            .map {
                LoadedInitStreamData(it.session)
            }
        // Errors from one module are delayed so the other modules keep delivering events.
        disposables.add(Observable
            .mergeDelayError(modules.map { it.stream.cast(Any::class.java) })
            .subscribe({ adModuleEvents.onNext(it) }, { adModuleEvents.onError(it) }, { adModuleEvents.onComplete() }))
        // An error in either source reaches moduleInputEvents through onError and ends that
        // subject for all subscribers.
        disposables.add(Observable.merge(moduleEvents, buildPlaybackEvents(config, inputEvents, adModuleEvents, timelineHelper))
            .subscribe({ moduleInputEvents.onNext(it) }, { moduleInputEvents.onError(it) }, { moduleInputEvents.onComplete() }))
        // Each content position derived from the loaded metadata updates positionSubject, which
        // getPosition reads.
        disposables.add(moduleInputEvents.mapWithLoadedMetadata {
            moduleInputEvents.observeContentPositions(it)
        }
            .subscribe({ positionSubject.onNext(it) }, { positionSubject.onError(it) }, { positionSubject.onComplete() }))

        // Every subscription made here is disposed on release.
        disposables.add(
            moduleInputEvents.subscribe { inputEvent -> inputEvent.logInput() }
        )
    }

    /**
     * Writes each input event's toString at debug level through Timber.
     */
    private fun ModuleInputEvent.logInput() = timber.log.Timber.d(this.toString())
}
