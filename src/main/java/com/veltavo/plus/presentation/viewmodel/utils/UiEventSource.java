/*
 * Read-only LiveData streams for retry, close, loading, error and dismiss signals; only errors
 * arrive wrapped in a OneShotEvent.
 */
package com.veltavo.plus.presentation.viewmodel.utils;

import androidx.lifecycle.LiveData;

import com.veltavo.newCommons.event.OneShotEvent;
import com.veltavo.plus.presentation.models.ScreenEvent;

import kotlin.Unit;

public interface UiEventSource {

    LiveData<Unit> getRetryEvent();

    LiveData<Unit> getCloseEvent();

    LiveData<Boolean> getLoadingState();

    LiveData<OneShotEvent<ScreenEvent>> getErrorEvent();

    LiveData<Unit> getDismissEvent();
}
