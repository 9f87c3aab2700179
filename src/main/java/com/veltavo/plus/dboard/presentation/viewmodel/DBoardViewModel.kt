/*
 * Connects a keyboard-like board UI to two stores: the models from a board reducer are copied into
 * a state flow, and key and action presses go to a search bar store. attachScope must run first.
 * It saves the scope, starts copying models, then loads the keyboard characters and dispatches an
 * Initialise action that carries callbacks into this class. Every handler launches its dispatch on
 * the main dispatcher within that scope.
 */
package com.veltavo.plus.dboard.presentation.viewmodel

import com.veltavo.compositions.dboard.presentation.models.DboardEvent as ActionType
import com.veltavo.compositions.dboard.presentation.models.DboardKey as Key
import com.veltavo.compositions.dboard.presentation.models.DboardModel
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.dboard.presentation.state.DBoardAction
import com.veltavo.dboard.presentation.state.reducers.DBoardStateReducer
import com.veltavo.plus.keyboard.domain.usecases.KeyboardUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.searchbar.presentation.state.SearchBarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DBoardViewModel(
    private val dispatcherProvider: CoroutineDispatchers,
    private val dBoardReducer: DBoardStateReducer,
    private val searchBarReducer: MviStore<SearchBarAction, SearchBarState>,
    private val getKeyboardData: KeyboardUseCase,
) : DashboardViewModel {

    /**
     * Only attachScope sets this, so calling any handler or reset before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Holds the empty model until the reducer emits.
     */
    private val state: MutableStateFlow<DboardModel> = MutableStateFlow(DboardModel.DboardEmptyModel)

    override fun getState(): Flow<DboardModel> = state

    override fun attachScope(coroutineScope: CoroutineScope) {
        scope = coroutineScope
        // The collector is launched before the Initialise coroutine below.
        observeState()

        scope.launch(dispatcherProvider.main) {
            // If the keyboard load fails, an empty string is used and initialisation still goes
            // ahead.
            val digitsAndLetters: String = getKeyboardData.execute().getOrElse { "" }
            val actions: List<ActionType> = listOf(
                ActionType.DboardBackEvent,
                ActionType.DboardSubmitEvent,
                ActionType.DboardClearEvent,
            )

            // Bound references let the board send character, action and focus events back to the
            // handlers below.
            dBoardReducer.dispatch(
                DBoardAction.Initialise(
                    letters = digitsAndLetters,
                    actions = actions,
                    onCharClick = ::onCharClick,
                    onActionClick = ::onActionTypeClick,
                    onFocusChanged = ::onFocusChanged,
                ),
            )
        }
    }

    // Mirrors every model emitted by the reducer into this view model's state.
    fun observeState() {
        scope.launch(dispatcherProvider.main) {
            dBoardReducer.state.collect { model -> state.value = model }
        }
    }

    /**
     * Action and character presses go to the search bar store, while focus changes and resets go
     * to the board reducer.
     */
    fun onActionTypeClick(type: ActionType) {
        scope.launch(dispatcherProvider.main) {
            searchBarReducer.dispatch(SearchBarState.Editing(type))
        }
    }

    fun onCharClick(keyValue: String) {
        scope.launch(dispatcherProvider.main) {
            searchBarReducer.dispatch(SearchBarState.Typing(keyValue))
        }
    }

    fun onFocusChanged(key: Key, focused: Boolean) {
        scope.launch(dispatcherProvider.main) {
            dBoardReducer.dispatch(
                DBoardAction.FocusChanged(
                    key = key,
                    isFocused = focused
                )
            )
        }
    }

    override fun reset() {
        scope.launch(dispatcherProvider.main) {
            dBoardReducer.dispatch(DBoardAction.Reset)
        }
    }
}
