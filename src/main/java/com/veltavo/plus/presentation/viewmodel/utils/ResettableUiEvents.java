/*
 * Extends the UI event source with retry and clear commands.
 */
package com.veltavo.plus.presentation.viewmodel.utils;

public interface ResettableUiEvents extends UiEventSource {
        void retry();

        void clear();
}
