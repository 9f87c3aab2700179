/*
 * Groups the Koin modules for URL config so callers can load them together.
 */
package com.veltavo.plus.common.config.urls.di;

import java.util.List;

import com.veltavo.plus.common.config.urls.data.di.UrlsDataModuleKt;
import com.veltavo.plus.common.config.urls.domain.di.ConfigUrlsModule;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

/**
 * Url Modules.
 *
 */
public final class UrlsModules {
    /**
     * Built once when the class initialises, with the domain module first and then the data
     * module; getModules returns this same list.
     */
    public static final List<Module> modules = CollectionsKt.listOf(new Module[]{ConfigUrlsModule.INSTANCE.getModule(), UrlsDataModuleKt.getUrlsDataModule()});

    public static final List<Module> getModules() {
        return modules;
    }
}
