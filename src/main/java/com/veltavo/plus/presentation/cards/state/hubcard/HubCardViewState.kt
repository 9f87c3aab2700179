/*
 * Models what a hub card shows: Loading until content arrives, then Content holding the mapped
 * model.
 */
package com.veltavo.plus.presentation.cards.state.hubcard

import com.veltavo.plus.presentation.cards.models.hubcard.HubCardModel

internal sealed class HubCardViewState {

    object Loading : HubCardViewState()

    data class Content(val hubCardModel: HubCardModel) : HubCardViewState()
}
