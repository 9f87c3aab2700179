/*
 * Keeps the delete-confirmation sheet's UI model in a state flow that starts as Hidden and is
 * rewritten on each dispatch. A Show event becomes a Showing model that carries the title and the
 * delete and dismiss callbacks, and a Hidden event resets the flow to the shared Hidden instance.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation;

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.veltavo.plus.presentation.state.MviStore;

public final class DeleteConfirmationStateHolder implements MviStore<DownloadSheetModel, DeleteConfirmationState> {
    public final MutableStateFlow<DownloadSheetModel> state = StateFlowKt.MutableStateFlow(DownloadSheetModel.Hidden.INSTANCE);

    @Override
    public MutableStateFlow<DownloadSheetModel> getState() {
        return this.state;
    }

    @Override
    public Object dispatch(DeleteConfirmationState deleteConfirmationState, Continuation<? super Unit> continuation) {
        DownloadSheetModel downloadSheetModel;
        MutableStateFlow<DownloadSheetModel> state = getState();
        // Events are matched by type, and any other subtype throws NoWhenBranchMatchedException,
        // so a new event kind needs its own branch here.
        if (deleteConfirmationState instanceof DeleteConfirmationState.Show) {
            DeleteConfirmationState.Show show = (DeleteConfirmationState.Show) deleteConfirmationState;
            downloadSheetModel = new DownloadSheetModel.Showing(show.getTitle(), show.getOnDeleteClicked(), show.getOnDismissRequested());
        } else if (deleteConfirmationState instanceof DeleteConfirmationState.Hidden) {
            downloadSheetModel = DownloadSheetModel.Hidden.INSTANCE;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Because StateFlow drops values equal to the current one, hiding an already hidden sheet
        // does not notify collectors again.
        state.setValue(downloadSheetModel);
        return Unit.INSTANCE;
    }
}
