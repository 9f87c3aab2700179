package com.veltavo.plus;

import com.veltavo.plus.di.AppModuleKtKt;
import com.veltavo.plus.di.modules.AppModules2;
import com.veltavo.plus.di.modules.AppModules3Kt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

/**
 * Fills in the app modules; subclasses still supply the feature modules.
 */
public abstract class PlusApplicationBase extends PlusApplication {
    @Override
    public List<Module> getAppModules() {
        // AppModules3's list (the app's module, presentation, router, ..., luna's TV module) and plus.di's
        // appModule (the settings menu's ModelListProvider) are loaded by no other list.
        return CollectionsKt.plus(CollectionsKt.plus(AppModules2.getAppModules(), AppModules3Kt.getModules()), AppModuleKtKt.getAppModule());
    }
}
