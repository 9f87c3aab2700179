/*
 * Decides whether to show a save tip, a remove tip or neither for the focused item, and publishes
 * that choice as a StateFlow that starts at NoTipState. dispatch runs reduce on the singleThreaded
 * dispatcher and emits the result. A null result from reduce leaves the current state untouched.
 * The checks compare each update's id with the id of the tip currently shown.
 */
package com.veltavo.plus.mylist.presentation.reducers

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.reducers.actions.SaveTipAction
import com.veltavo.plus.mylist.presentation.reducers.states.TipState
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyListReducer(private val dispatcherProvider: CoroutineDispatchers) : MviStore<TipState, SaveTipAction> {

    private val mutableState = MutableStateFlow<TipState>(TipState.NoTipState)

    override val state: StateFlow<TipState> = mutableState.asStateFlow()

    fun isSaveOnly(action: SaveTipAction.Update) =
        action.params.isTipQualifying &&
            action.params.hasFocus &&
            !action.params.isRemovable &&
            action.params.isSavable && !action.params.isSaved

    private fun isFullyEnabled(action: SaveTipAction.Update) =
        action.params.isTipQualifying &&
            action.params.hasFocus &&
            action.params.isSavable &&
            action.params.isSaved

    private fun isCurrentlyRemoving(id: String) =
        (state.value as? TipState.RemoveTip)?.id == id

    private fun isCurrentlySaving(id: String) =
        (state.value as? TipState.SaveTip)?.id == id

    private fun isInProgress(id: String) =
        isCurrentlySaving(id) || isCurrentlyRemoving(id)

    private fun shouldShowSave(action: SaveTipAction.Update) =
        isSaveOnly(action) && !isCurrentlySaving(action.params.id)

    private fun shouldShowRemove(action: SaveTipAction.Update) =
        isFullyEnabled(action) && !isCurrentlyRemoving(action.params.id)

    private fun shouldShowError(action: SaveTipAction.Update) = isInProgress(action.params.id)

    /**
     * The branches are checked in order. Save needs a qualifying, focused, savable, unsaved,
     * non-removable item. Remove needs a qualifying, focused, savable and saved item. Each one is
     * skipped if the same tip is already showing for this id. Example: the state is SaveTip("a")
     * and another save-only update for "a" arrives. Save is skipped and Remove fails because the
     * item is unsaved, but "a" is in progress, so the result is NoTip("a").
     */
    fun reduce(action: SaveTipAction.Update): TipState? {
        return when {
            shouldShowSave(action) -> TipState.SaveTip(action.params.id, action.params.args)

            shouldShowRemove(action) -> TipState.RemoveTip(action.params.id, action.params.args)

            shouldShowError(action) -> TipState.NoTip(action.params.id)

            else -> null
        }
    }

    override suspend fun dispatch(action: SaveTipAction) =
        withContext(dispatcherProvider.singleThreaded) {
            when (action) {
                is SaveTipAction.Update -> {
                    // A null result means no rule applied, so nothing is emitted and collectors
                    // see no change.
                    val newState = reduce(action) ?: return@withContext
                    mutableState.emit(newState)
                }
            }
        }
}
