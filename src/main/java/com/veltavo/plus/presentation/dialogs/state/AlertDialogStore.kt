/*
 * Holds the current DialogModel in a StateFlow and replaces it each time a DialogState action is
 * dispatched. The state starts as Empty. Each dispatch switches to the default dispatcher and maps
 * the action to the matching model, carrying over its fields and callbacks.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.dialogs.models.DialogModel
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

internal class AlertDialogStore(private val dispatcherProvider: CoroutineDispatchers) :
    MviStore<DialogModel, DialogState> {

    override val state = MutableStateFlow<DialogModel>(DialogModel.Empty)

    /**
     * No action maps to Empty, so once a dialog is set, the state keeps it until a later dispatch
     * replaces it.
     */
    override suspend fun dispatch(action: DialogState): Unit = withContext(dispatcherProvider.default) {
        // The when is exhaustive over the sealed DialogState, so a new subtype will not compile
        // until it is mapped here. Alert dialogs are built without button labels, so those labels
        // take the model's defaults.
        state.value = when (action) {
            is DialogState.DisplayErrorDialog -> DialogModel.ErrorAlertDialog(action.error, action.positiveButtonCallback, action.negativeButtonCallback)
            is DialogState.DisplayAlertDialog -> DialogModel.AlertDialog(action.title, action.message, positiveButtonCallback = action.positiveButtonCallback, negativeButtonCallback = action.negativeButtonCallback)
        }
    }
}
