/*
 * Holds a hub card's view state as a flow that starts at Loading. Dispatching SetContent maps the
 * given link model and replaces the state with Content.
 */
package com.veltavo.plus.presentation.cards.state.hubcard

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.cards.mappers.hubcard.HubCardMapper
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class HubCardStore(
    private val dispatcherProvider: CoroutineDispatchers,
    private val hubCardModelMapper: HubCardMapper
) : MviStore<HubCardViewState, HubCardAction> {

    /**
     * The flow is mutable, so anyone holding the store can also write it.
     */
    override val state: MutableStateFlow<HubCardViewState> =
        MutableStateFlow(HubCardViewState.Loading)

    override suspend fun dispatch(action: HubCardAction) {
        // Each dispatch switches to the main dispatcher before changing state, so setContent
        // always writes the flow from there.
        withContext(dispatcherProvider.main) {
            when (action) {
                is HubCardAction.SetContent -> setContent(action)
            }
        }
    }

    private fun setContent(action: HubCardAction.SetContent) {
        state.value = HubCardViewState.Content(
            hubCardModelMapper.map(action.content)
        )
    }
}
