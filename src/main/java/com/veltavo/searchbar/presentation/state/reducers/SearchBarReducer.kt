/*
 * Holds the search bar text in a StateFlow of SearchBarAction, starting empty, and rewrites it for
 * each dispatched SearchBarState. dispatch computes the new value from the current one on the
 * default dispatcher and emits it, so observers of state see each edit.
 */
package com.veltavo.searchbar.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.compositions.dboard.presentation.models.DboardEvent.DboardBackEvent
import com.veltavo.compositions.dboard.presentation.models.DboardEvent.DboardClearEvent
import com.veltavo.compositions.dboard.presentation.models.DboardEvent.DboardSubmitEvent
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.searchbar.presentation.state.SearchBarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SearchBarReducer(
    private val coroutineContextProvider: CoroutineDispatchers,
) :
    MviStore<SearchBarAction, SearchBarState> {

    override val state: MutableStateFlow<SearchBarAction> = MutableStateFlow(SearchBarAction(""))

    override suspend fun dispatch(action: SearchBarState) {
        withContext(coroutineContextProvider.default) {
            // Empty replaces the whole current text with nothing, leaving an empty string.
            val newState = when (action) {
                is SearchBarState.Empty ->
                    SearchBarAction(
                        text = state.value.text.replace(
                            state.value.text,
                            ""
                        )
                    )
                is SearchBarState.Typing -> appendText(action.inputText)
                is SearchBarState.Editing -> applyKeyAction(action.keyAction)
            }
            state.emit(newState)
            newState
        }
    }

    /**
     * The when needs no else because these three cases cover DboardEvent, so a new event type must
     * be handled here. Clear drops one character ("abc" becomes "ab", and empty stays empty),
     * Submit empties the text, and Back appends a space.
     */
    private fun applyKeyAction(keyAction: DboardEvent): SearchBarAction = when (keyAction) {
        is DboardClearEvent -> SearchBarAction(state.value.text.dropLast(1))
        is DboardSubmitEvent -> SearchBarAction(state.value.text.replace(state.value.text, ""))
        is DboardBackEvent -> SearchBarAction(state.value.text + " ")
    }

    /**
     * Typing "b" onto "a" gives "ab"; copy keeps any other SearchBarAction fields unchanged.
     */
    private fun appendText(text: String): SearchBarAction = state.value.let { it.copy(text = it.text + text) }
}
