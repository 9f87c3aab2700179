/*
 * Defines a single view action that carries tip update parameters.
 */
package com.veltavo.plus.mylist.presentation.reducers.actions

import com.veltavo.plus.presentation.state.ViewAction

sealed class SaveTipAction : ViewAction {
    data class Update(val params: SaveTipActionUpdateParams) : SaveTipAction()
}
