/*
 * Koin module that wires the home toolbar. The reducer is bound as an MviStore under a named
 * qualifier, and the mapper it needs is registered beside it.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.di.home

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarState
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarAction
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarMapper
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarReducer
import com.veltavo.plus.presentation.state.MviStore
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Callers must request the store with this qualifier, because an unqualified lookup of the
 * MviStore type does not match this definition.
 */
val homeToolbarReducerQualifier = named("homeToolbarReducer")

val homeToolbarModule = module {
    // A factory builds a new reducer on every injection, so each one gets its own state flow
    // starting at Empty.
    factory<MviStore<HomeToolbarState, HomeToolbarAction>>(qualifier = homeToolbarReducerQualifier) {
        HomeToolbarReducer(
            dispatcherProvider = get(),
            homeToolbarMapper = get()
        )
    }

    factory {
        HomeToolbarMapper(
            imageLoaderStateMapper = get()
        )
    }
}
