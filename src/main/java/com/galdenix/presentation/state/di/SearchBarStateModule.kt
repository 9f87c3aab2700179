/*
 * Registers, in a Koin module, one shared SearchBarReducer as the search bar's MviStore under a
 * private named qualifier.
 */
@file:JvmName("SearchBarStateModule")

package com.galdenix.presentation.state.di

import com.veltavo.searchbar.presentation.state.SearchBarState
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.compositions.searchbar.presentation.SearchBarAction
import com.veltavo.searchbar.presentation.state.reducers.SearchBarReducer
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val qualifier = named("searchBarReducerQualifier")

val module = module {
    // Lookups must pass this same qualifier to get the store, and get() resolves the reducer's
    // argument by its type.
    single<MviStore<SearchBarAction, SearchBarState>>(qualifier) {
        SearchBarReducer(get())
    }
}
