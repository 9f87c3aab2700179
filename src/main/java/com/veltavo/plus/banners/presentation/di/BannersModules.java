/*
 * Gathers the Koin modules used by the banners presentation layer into one list.
 */
package com.veltavo.plus.banners.presentation.di;

import com.banners.presentation.state.di.BannerStateModule;
import com.veltavo.plus.banners.presentation.viewmodels.di.BannerViewModelModuleKt;

import java.util.List;

public final class BannersModules {
    /**
     * Built once when the class initialises: the banner state modules come first, then the
     * view-model module is appended with Kotlin's plus.
     */
    public static final List<org.koin.core.module.Module> modules = BannerStateModule.getModule()
            .plus(BannerViewModelModuleKt.getBannerViewModelModule());

    public static final List<org.koin.core.module.Module> getModules() {
        return modules;
    }
}
