/*
 * Joins the downloads state module and the downloads view-model module into one list when the
 * class loads, so the bottom sheet's dependencies are registered together.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.di;

import com.veltavo.compositions.bottomsheet.presentation.state.di.DownloadsModuleKt;
import com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.di.DownloadsViewModelModuleKt;

import java.util.List;

import org.koin.core.module.Module;

public final class BottomSheetModules {
    public static final List<Module> modules = DownloadsModuleKt.getModule().plus(DownloadsViewModelModuleKt.getDownloadsViewModelModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
