/*
 * Pipes the coordinator's event stream, filtered to Innovid errors, into a subject that is exposed
 * as the module's stream. The subscription is made in init, which runs after the events
 * initializer above, so the subject exists before anything is forwarded.
 */
package com.veltavo.adtech.innovid.module

import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

public class InnovidModule(
    coordinatorApi: ModuleSource,
) : Module<InnovidEvent> {

    /**
     * A PublishSubject replays nothing, so late subscribers miss earlier events.
     */
    private val events: Subject<InnovidEvent> = PublishSubject.create()

    private val upstream: Disposable

    override val stream: Subject<InnovidEvent>
        get() = events

    override fun release() {
        // Disposing first stops upstream calls before the subject is completed.
        upstream.dispose()
        stream.onComplete()
    }

    public class Factory : Module.ModuleFactory<InnovidEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<InnovidEvent> {
            return InnovidModule(coordinatorApi)
        }
    }

    init {
        upstream = coordinatorApi.eventStream
            .toInnovidEvents()
            .subscribe(stream::onNext, stream::onError, stream::onComplete)
    }
}
