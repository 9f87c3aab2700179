/*
 * Search bar contract that takes a coroutine scope from its owner and exposes search bar actions
 * as a flow.
 */
package com.veltavo.plus.searchbar.presentation.viewmodel;

import com.veltavo.compositions.searchbar.presentation.SearchBarAction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface SearchBarViewModelContract {
    void bindScope(CoroutineScope scope);
    Flow<SearchBarAction> getState();
}
