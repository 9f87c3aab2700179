/*
 * Relays LogoModel events: handle emits each one into a shared flow on the default dispatcher, and
 * observe and events expose that flow.
 */
package com.veltavo.plus.domain.model

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Generic event bus.
 */
class EventBus(private val dispatcherProvider: CoroutineDispatchers) : ModelActionHandler,
    ModelFlowSource {

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent with no collectors is dropped.
     */
    private val mutableEvents = MutableSharedFlow<LogoModel>()
    val events: Flow<LogoModel> = mutableEvents

    override suspend fun handle(event: LogoModel) {
        return withContext(dispatcherProvider.default) {
            mutableEvents.emit(event)
        }
    }

    override fun observe(): Flow<LogoModel> {
        return events
    }
}
