/*
 * Copies a reducer's state stream into a flow the UI reads: bindScope stores the scope and starts
 * a collector that writes each reducer emission into a MutableStateFlow, which getState exposes.
 */
package com.veltavo.plus.searchbar.presentation.viewmodel

import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.searchbar.presentation.state.SearchBarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SearchBarViewModel(
    private val searchBarReducer: MviStore<SearchBarAction, SearchBarState>
) : SearchBarViewModelContract {
    /**
     * Starts with an empty-text action, so collectors get a value before the reducer emits.
     */
    private val state = MutableStateFlow(SearchBarAction(""))

    override fun getState(): Flow<SearchBarAction> = state

    /**
     * bindScope must set this before observeState runs; otherwise reading it throws.
     */
    lateinit var scope: CoroutineScope
    override fun bindScope(coroutineScope: CoroutineScope) {
        this.scope = coroutineScope
        observeState()
    }

    // Mirrors every value emitted by the reducer into this view model's state.
    fun observeState() {
        scope.launch {
            searchBarReducer.state.collect { state.value = it }
        }
    }
}
