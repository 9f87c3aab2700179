/*
 * Carries an Initialise action's letters, action events and callbacks into the state mapper, which
 * attaches the callbacks to every key.
 */
package com.veltavo.dboard.presentation.state.mappers

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.compositions.dboard.presentation.models.DboardKey

data class DBoardModelMapperData(
    val letters: String,
    val actionsKeys: List<DboardEvent>,
    val onCharClick: (String) -> Unit,
    val onActionClick: (DboardEvent) -> Unit,
    val onFocusChanged: (DboardKey, Boolean) -> Unit
)
