/*
 * Joins the search-bar Koin module with the shared state module into one list, built once when the
 * class loads and returned by getModules.
 */
package com.veltavo.plus.dboard.presentation.di;

import com.norrelio.presentation.state.di.StateModule;
import com.veltavo.plus.dboard.presentation.viewmodels.di.SearchBarModuleKt;
import java.util.List;

public final class DashboardModules {
    public static final List<org.koin.core.module.Module> modules;

    static {
        // Koin's Module.plus returns both modules as a list, with the search bar first.
        modules = SearchBarModuleKt.getSearchBarModule().plus(StateModule.getStateModule());
    }

    public static final List<org.koin.core.module.Module> getModules() {
        return modules;
    }
}
