package com.veltavo.plus.searchbar.presentation.viewmodel;

import com.veltavo.compositions.searchbar.presentation.SearchBarAction;

import kotlinx.coroutines.flow.f;
import kotlinx.coroutines.q0;

public interface SearchBarViewModelContract {
    /**
     * The scope must be bound before the state flow is collected.
     */
    void bindScope(q0 scope);
    f<SearchBarAction> getState();
}
