/*
 * Keeps the download dialog's DownloadEvent in a StateFlow that starts as Hidden and is updated on
 * dispatch. Each action is handled on the default dispatcher. An exception action becomes an error
 * event carrying the same Throwable, and Dismiss returns the state to Hidden.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.dialogs.models.DownloadEvent
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

internal class DownloadDialogStore(private val dispatcherProvider: CoroutineDispatchers) :
    MviStore<DownloadEvent, DownloadDialogAction> {

    override val state = MutableStateFlow<DownloadEvent>(DownloadEvent.Hidden)

    /**
     * StateFlow skips a value equal to the current one. Dispatching Dismiss while already Hidden,
     * or the same Throwable twice, emits nothing new to collectors.
     */
    override suspend fun dispatch(action: DownloadDialogAction) = withContext(dispatcherProvider.default) {
        state.value = when (action) {
            is DownloadDialogAction.DownloadExceptionEvent -> DownloadEvent.DownloadExceptionEvent(action.error)
            DownloadDialogAction.Dismiss -> DownloadEvent.Hidden
        }
    }
}
