/*
 * Persists a download event as a Kotlin suspend call, where the Continuation receives completion
 * and the Object return may signal suspension.
 */
package com.veltavo.plus.events.data.datasources;

import com.veltavo.plus.events.data.models.DownloadEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventsLocalDataSource {

    Object saveEvent(DownloadEvent downloadEvent, Continuation<? super Unit> continuation);
}
