package com.veltavo.adtech.innovid.module

import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import io.reactivex.subjects.c
import io.reactivex.subjects.g

public class InnovidModule(
    coordinatorApi: ModuleSource,
) : Module<InnovidEvent> {

    /**
     * Each module gets its own subject, so events from one coordinator never reach another
     * module's subscribers.
     */
    private val events: g<InnovidEvent> = c.e()

    override val stream: g<InnovidEvent>
        get() = events

    override fun release() {
        // Completing the subject ends the stream for every subscriber; events arriving afterwards
        // are dropped by the completed subject.
        stream.onComplete()
    }

    public class Factory : Module.ModuleFactory {
        override fun createModule(coordinatorApi: ModuleSource): Module<Any> {
            return InnovidModule(coordinatorApi) as Module<Any>
        }
    }

    /**
     * Runs after the property initializers above, so the subject already exists when the
     * coordinator stream is subscribed into it.
     */
    init {
        coordinatorApi.eventStream
            .toInnovidEvents()
            .subscribe(stream)
    }
}
