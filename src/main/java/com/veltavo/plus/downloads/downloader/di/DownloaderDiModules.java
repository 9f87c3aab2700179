/*
 * Builds one static list of Koin modules for the downloader by appending what the data-layer
 * getModule returns to the domain-layer module list, and exposes that list through getModules.
 */
package com.veltavo.plus.downloads.downloader.di;

import com.veltavo.plus.downloads.downloader.domain.di.DownloaderModuleKtKt;

import java.util.List;

import org.koin.core.module.Module;

public final class DownloaderDiModules {
    public static final List<Module> modules;

    static {
        modules = DownloaderModuleKtKt.getDownloaderModule().plus(com.veltavo.plus.downloads.downloader.data.di.DownloaderModuleKtKt.getModule());
    }

    public static final List<Module> getModules() {
        return modules;
    }
}
