package com.veltavo.plus;

import com.veltavo.plus.di.modules.AppModules2;

import java.util.List;

import org.koin.core.module.Module;

/**
 * Fills in the app modules; subclasses still supply the feature modules.
 */
public abstract class PlusApplicationBase extends PlusApplication {
    @Override
    public List<Module> getAppModules() {
        return AppModules2.getAppModules();
    }
}
