/*
 * Turns letters and action events into a six-column dboard model. It emits one single-span key per
 * letter, with only the first focused, followed by one unfocused key per action event. All keys
 * share the given callbacks.
 */
package com.veltavo.dboard.presentation.state.mappers

import com.veltavo.compositions.dboard.presentation.models.DboardEvent
import com.veltavo.compositions.dboard.presentation.models.DboardKey
import com.veltavo.compositions.dboard.presentation.models.DboardModel
import com.veltavo.plus.kotlin.mapper.Mapper

class DBoardStateMapper : Mapper<DBoardModelMapperData, DboardModel> {
    fun spanFor(index: Int, event: DboardEvent): Int {
        // The back key fills the remaining columns of the last letter row
        if (event == DboardEvent.DboardBackEvent) {
            // With 20 letters, 20 % 6 = 2 columns are used in the last row, so the back key spans
            // 4; with 18 letters it spans a full row of 6.
            return DBOARD_COLUMNS - (index % DBOARD_COLUMNS)
        }
        return DBOARD_ACTION_COLUMN
    }

    override fun map(param: DBoardModelMapperData): DboardModel.DboardMetadata {
        val keys = mutableListOf<DboardKey>()
        param.letters.forEachIndexed { index, character ->
            keys.add(
                DboardKey.DboardKeyChar(
                    character.toString(),
                    1,
                    charFocused = index == 0, // only the first letter starts focused
                    onFocusChanged = param.onFocusChanged,
                    onKeyPressed = param.onCharClick
                )
            )
        }

        // Every action gets the letter count as its index, so the back key's span depends only on
        // how many letters precede the actions, not on its place among them.
        param.actionsKeys.forEach { dboardEvent ->
            keys.add(
                DboardKey.DboardKeyAction(
                    type = dboardEvent,
                    span = spanFor(param.letters.length, dboardEvent),
                    actionFocused = false,
                    onFocusChanged = param.onFocusChanged,
                    onKeyPressed = param.onActionClick
                )
            )
        }

        return DboardModel.DboardMetadata(keys, DBOARD_COLUMNS)
    }

    private companion object {
        const val DBOARD_COLUMNS = 6
        const val DBOARD_ACTION_COLUMN = 3
    }
}
