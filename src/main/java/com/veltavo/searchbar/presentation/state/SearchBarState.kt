/*
 * Input events handed to SearchBarReducer.dispatch: clear the text, append typed text, or apply a
 * keyboard event.
 */
package com.veltavo.searchbar.presentation.state

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.plus.presentation.state.ViewAction

sealed class SearchBarState : ViewAction {
    object Empty : SearchBarState()
    data class Typing(val inputText: String) : SearchBarState()
    data class Editing(val keyAction: DboardEvent) : SearchBarState()
}
