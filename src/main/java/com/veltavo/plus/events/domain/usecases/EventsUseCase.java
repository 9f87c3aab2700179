/*
 * Use case that takes a download record as input and produces Unit.
 */
package com.veltavo.plus.events.domain.usecases;

import com.veltavo.plus.events.domain.models.DownloadRecord;
import com.veltavo.plus.kotlin.usecase.UseCase;

import kotlin.Unit;

public interface EventsUseCase extends UseCase<DownloadRecord, Unit> {
}
