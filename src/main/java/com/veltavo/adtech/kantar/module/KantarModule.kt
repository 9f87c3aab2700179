/*
 * Wires Kantar tracking into the ad pipeline. Once the coordinator stream has supplied both its
 * init and metadata events, the module checks session eligibility, picks an attribute provider by
 * brand, and lets EventMapper turn coordinator events into KantarEvents. Those events are pushed
 * on the computation scheduler into the renderer's subject, and stream exposes that same subject.
 * Calling release drops the subscription and releases the renderer.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.SessionAdEligibility
import com.veltavo.adtech.core.modules.events.mapWithInitAndMetadata
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class KantarModule(
    val coordinatorApi: ModuleSource,
    private val config: KantarModuleConfig,
    private val adapter: KantarRenderer,
    val userTrackingUseCase: SessionAdEligibility,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : Module<Any> {

    private val events = adapter.eventSubject
    private val disposables = CompositeDisposable()

    init {
        // Subscribing in init means tracking starts as soon as the module is built. The subject
        // forwards errors and completion as well as events, so a single upstream error terminates
        // the exposed stream.
        disposables.add(coordinatorApi.eventStream
            .mapWithInitAndMetadata { initEvent, metadataEvent ->
                if (userTrackingUseCase.isEligible(
                        initEvent.sessionMetadata,
                        config.isEnabled,
                        config.adSettings
                    )
                ) {
                    // The provider is built from the stream type and video metadata of the
                    // metadata event passed in, together with the module config.
                    val attributeProvider = KantarAttributeConfig(
                        streamType = metadataEvent.streamType,
                        videoMetadata = metadataEvent.videoMetadata,
                        clientConfig = config
                    ).let {
                        // DK, UK, NO and FI each have their own provider; any other brand gets
                        // DefaultAttributeProvider, which sends only the content-type entry.
                        when (config.contentSettings) {
                            Brand.DK -> KantarAttributes(it)
                            Brand.UK -> UkAttributeProvider(it)
                            Brand.NO -> NoAttributeProvider(it)
                            Brand.FI -> FiAttributeProvider(it)
                            else -> DefaultAttributeProvider(it)
                        }
                    }
                    EventMapper.mapEvents(
                        coordinatorApi.eventStream,
                        metadata = metadataEvent,
                        config,
                        adapter,
                        attributeProvider
                    )
                } else {
                    // An ineligible session emits nothing, so the renderer receives no Start or
                    // any other event.
                    Observable.empty()
                }
            }
            .observeOn(schedulerProvider.computation())
            .subscribe({ events.onNext(it) }, { events.onError(it) }, { events.onComplete() }))
    }

    override val stream: Observable<out KantarEvent> get() = events

    /**
     * The subscription made in init is disposed and the renderer released.
     */
    override fun release() {
        disposables.dispose()
        adapter.release()
    }

    /**
     * Every module created here gets this factory's single renderer, so releasing one module calls
     * release on the renderer that the other modules from this factory also hold.
     */
    class KantarModuleFactory(
        private val config: KantarModuleConfig,
        private val adapter: KantarRenderer,
        private val userTrackingUseCase: SessionAdEligibility
    ) : Module.ModuleFactory<Any> {
        override fun createModule(coordinatorApi: ModuleSource): Module<Any> {
            return KantarModule(coordinatorApi, config, adapter, userTrackingUseCase)
        }
    }
}
