/*
 * Actions a dboard reducer handles: building keys from letters, action events and callbacks,
 * moving focus to one key, and returning focus to the first key.
 */
package com.veltavo.dboard.presentation.state

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.plus.presentation.state.ViewAction

sealed class DBoardAction : ViewAction {
    data class Initialise(
        val letters: String,
        val actions: List<DboardEvent>,
        val onCharClick: (String) -> Unit,
        val onActionClick: (DboardEvent) -> Unit,
        val onFocusChanged: (DboardKey, Boolean) -> Unit,
    ) : DBoardAction()

    data class FocusChanged(val key: DboardKey, val isFocused: Boolean) : DBoardAction()

    object Reset : DBoardAction()
}
