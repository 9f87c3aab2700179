/*
 * Registers a Koin factory that builds a new SearchBarViewModel on every request, passing it the
 * reducer found under the string qualifier below.
 */
@file:JvmName("SearchBarViewModelModule")

package com.veltavo.plus.searchbar.presentation.viewmodels.di

import com.veltavo.plus.searchbar.presentation.viewmodel.SearchBarViewModel
import com.veltavo.plus.searchbar.presentation.viewmodel.SearchBarViewModelContract
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * get with this qualifier resolves only a definition declared under the same qualifier, so Koin
 * throws when it creates the view model if none exists.
 */
val reducerQualifier = StringQualifier("searchBarReducerQualifier")

val module: Module = module {
    factory<SearchBarViewModelContract> {
        SearchBarViewModel(get(reducerQualifier))
    }
}
