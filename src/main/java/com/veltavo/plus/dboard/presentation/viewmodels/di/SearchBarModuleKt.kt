/*
 * Defines a Koin module whose factory builds a new DBoardViewModel each time a DashboardViewModel
 * is requested.
 */
@file:JvmName("SearchBarModuleKt")

package com.veltavo.plus.dboard.presentation.viewmodels.di

import com.veltavo.plus.dboard.presentation.viewmodel.DBoardViewModel
import com.veltavo.plus.dboard.presentation.viewmodel.DashboardViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

val searchBarReducerQualifier = StringQualifier("searchBarReducerQualifier")

val searchBarModule: Module = module {
    factory<DashboardViewModel> {
        DBoardViewModel(
            get(),
            get(),
            get(searchBarReducerQualifier),
            get()
        )
    }
}
