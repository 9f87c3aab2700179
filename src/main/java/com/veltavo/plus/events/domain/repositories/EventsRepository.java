/*
 * Saves a download record as a Kotlin suspend call whose Continuation is resumed with Unit.
 */
package com.veltavo.plus.events.domain.repositories;

import com.veltavo.plus.events.domain.models.DownloadRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventsRepository {
    Object saveEvent(DownloadRecord downloadRecord, Continuation<? super Unit> continuation);
}
