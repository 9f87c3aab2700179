/*
 * Exposes a hub card's state straight from its HubCardStore and loads content only through bind,
 * which dispatches a SetContent action carrying the given list link model. Reading state needs no
 * bind first.
 */
package com.veltavo.plus.presentation.cards.viewmodels.hubcard

import com.veltavo.plus.presentation.cards.state.hubcard.HubCardAction
import com.veltavo.plus.presentation.cards.state.hubcard.HubCardStore
import com.veltavo.plus.presentation.list.models.ListLinkModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HubCardViewModelImpl(
    private val hubCardReducer: HubCardStore,
) : HubCardViewModel {

    override fun getState() = hubCardReducer.state
    private var coroutineScope: CoroutineScope? = null

    override fun bind(data: ListLinkModel, coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        // The dispatch runs in a coroutine launched on the caller's scope, so bind returns before
        // the store may hold the content, and the dispatch ends if that scope is cancelled.
        coroutineScope.launch {
            hubCardReducer.dispatch(HubCardAction.SetContent(data))
        }
    }

}
