package com.veltavo.plus.compositions.bottomsheet.presentation.di;

import com.veltavo.compositions.bottomsheet.presentation.state.di.DownloadsModule;
import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.di.DownloadsViewModelModule;

import java.util.List;

import org.koin.core.module.Module;

public final class BottomSheetModules {
    /**
     * Joins the downloads module and the downloads view model module into one list, built once at
     * class load.
     */
    public static final List<Module> modules = DownloadsModule.getModule().h(DownloadsViewModelModule.getModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
