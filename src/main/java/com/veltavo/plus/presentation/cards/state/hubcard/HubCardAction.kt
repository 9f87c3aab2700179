/*
 * Defines the actions a hub card store accepts; SetContent carries the list link model to display.
 */
package com.veltavo.plus.presentation.cards.state.hubcard

import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.state.ViewAction

internal abstract class HubCardAction : ViewAction {

    data class SetContent(
        val content: ListLinkModel
    ) : HubCardAction()
}
