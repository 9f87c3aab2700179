/*
 * Contract for a hub card view model: bind attaches a ListLinkModel within a caller-supplied
 * coroutine scope, and getState exposes HubCardViewState as a Flow.
 */
package com.veltavo.plus.presentation.cards.viewmodels.hubcard;

import com.veltavo.plus.presentation.cards.state.hubcard.HubCardViewState;
import com.veltavo.plus.presentation.list.models.ListLinkModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface HubCardViewModel {

    Flow<HubCardViewState> getState();

    void bind(ListLinkModel item, CoroutineScope coroutineScope);
}
