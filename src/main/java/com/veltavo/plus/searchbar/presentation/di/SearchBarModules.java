/*
 * Holds the Koin module list for the search bar, built once at class initialisation from the state
 * module followed by the view-model module.
 */
package com.veltavo.plus.searchbar.presentation.di;

import com.veltavo.plus.searchbar.presentation.viewmodels.di.SearchBarViewModelModule;
import com.galdenix.presentation.state.di.SearchBarStateModule;

import java.util.List;

public final class SearchBarModules {

    public static final List<org.koin.core.module.Module> modules = SearchBarStateModule.getModule().plus(SearchBarViewModelModule.getModule());



    public static final List<org.koin.core.module.Module> getModules() {
        return modules;
    }
}
