/*
 * Holds the dboard model in a state flow and updates it from dispatched actions on the default
 * dispatcher. Initialise builds the keys through the mapper only while the state is still empty.
 * FocusChanged rewrites every key's focus so that only keys matching the given one can keep it,
 * and Reset moves focus back to the first key. Each update replaces the model with a copy instead
 * of changing keys in place.
 */
package com.veltavo.dboard.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.compositions.dboard.presentation.models.DboardModel
import com.veltavo.dboard.presentation.state.DBoardAction
import com.veltavo.dboard.presentation.state.mappers.DBoardModelMapperData
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DBoardStateReducer2(
    private val dboardStateMapper: Mapper<DBoardModelMapperData, DboardModel>,
    private val coroutineContextProvider: CoroutineDispatchers
) : DBoardStateReducer {

    /**
     * Starts empty, so focus actions change nothing until Initialise has produced metadata.
     */
    override val state =
        MutableStateFlow<DboardModel>(DboardModel.DboardEmptyModel)

    override suspend fun dispatch(action: DBoardAction) {
        // withContext suspends the caller until the update is applied, so the new state is set by
        // the time dispatch returns.
        withContext(coroutineContextProvider.default) {
            when (action) {
                is DBoardAction.Initialise -> handleInitialise(action)
                is DBoardAction.FocusChanged -> updateFocus(
                    action.key,
                    focused = action.isFocused
                )
                is DBoardAction.Reset -> clearFocus()
            }
        }
    }

    /**
     * A null or unmatched key, or focused set to false, leaves every key unfocused, since a key
     * keeps focus only when it matches and focused is true.
     */
    private fun updateFocus(key: DboardKey?, focused: Boolean) {
        when (val dboard = state.value) {
            is DboardModel.DboardMetadata -> {
                state.value = dboard.copy(
                    keys = dboard.keys.map { item ->
                        item.updateItem(key, focused)
                    }
                )
            }
            DboardModel.DboardEmptyModel -> {
                // Reassigns the same empty model; a StateFlow does not emit a value equal to its
                // current one.
                state.value = dboard
            }
        }
    }

    private fun handleInitialise(action: DBoardAction.Initialise) {
        // Reset never restores the empty model, so once keys are built, later Initialise actions
        // are ignored.
        if (state.value == DboardModel.DboardEmptyModel) {
            state.value = dboardStateMapper.map(
                DBoardModelMapperData(
                    letters = action.letters,
                    actionsKeys = action.actions,
                    onCharClick = action.onCharClick,
                    onActionClick = action.onActionClick,
                    onFocusChanged = action.onFocusChanged
                )
            )
        }
    }

    private fun clearFocus() {
        when (val dboard = state.value) {
            is DboardModel.DboardMetadata -> {
                // Only index 0 gets focus; that is a letter key unless the letters were empty, in
                // which case the first action key receives it.
                state.value = dboard.copy(
                    keys = dboard.keys.mapIndexed { index, item ->
                        when (item) {
                            is DboardKey.DboardKeyChar -> item.copy(
                                charFocused = index == 0 // focus goes back to the first key
                            )
                            is DboardKey.DboardKeyAction -> item.copy(
                                actionFocused = index == 0
                            )
                        }
                    }
                )
            }
            DboardModel.DboardEmptyModel -> {}
        }
    }

    private fun DboardKey.updateItem(key: DboardKey?, focused: Boolean): DboardKey {
        return when (this) {
            is DboardKey.DboardKeyChar -> {
                this.copy(
                    charFocused = this.keepCharFocus(
                        key,
                        focused
                    )
                )
            }
            is DboardKey.DboardKeyAction -> {
                this.copy(
                    actionFocused = this.keepActionFocus(
                        key,
                        focused
                    )
                )
            }
        }
    }

    /**
     * Action keys match by event type, so two keys with the same type would both take focus.
     */
    private fun DboardKey.DboardKeyAction.keepActionFocus(
        key: DboardKey?,
        focused: Boolean
    ): Boolean = key is DboardKey.DboardKeyAction && type == key.type && focused

    /**
     * Letter keys match by value, so two keys with the same character are focused together.
     */
    private fun DboardKey.DboardKeyChar.keepCharFocus(
        key: DboardKey?,
        focused: Boolean
    ): Boolean = key is DboardKey.DboardKeyChar && value == key.value && focused
}
