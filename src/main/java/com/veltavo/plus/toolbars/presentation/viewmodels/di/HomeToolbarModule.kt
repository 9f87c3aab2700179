/*
 * Koin wiring: each ToolbarViewModel request builds a new HomeToolbarViewModel, and this module is
 * joined with homeToolbarModule into toolbarModules.
 */
package com.veltavo.plus.toolbars.presentation.viewmodels.di

import com.veltavo.plus.compositions.toolbars.presentation.state.di.home.homeToolbarModule
import com.veltavo.plus.toolbars.presentation.viewmodel.HomeToolbarViewModel
import com.veltavo.plus.toolbars.presentation.viewmodel.ToolbarViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

internal val homeToolbarReducerQualifier: StringQualifier = StringQualifier("homeToolbarReducer")

public val toolbarModules: List<Module> = module {
    factory<ToolbarViewModel> {
        // The second and third arguments resolve definitions qualified by
        // homeToolbarReducerQualifier, and the other three resolve by type alone.
        HomeToolbarViewModel(
            get(),
            get(homeToolbarReducerQualifier),
            get(homeToolbarReducerQualifier),
            get(),
            get()
        )
    }
} + homeToolbarModule
