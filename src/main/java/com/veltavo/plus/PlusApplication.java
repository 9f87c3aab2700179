/*
 * Base Application that sets up dependency injection at startup: the constructor installs the
 * crash handler, and onCreate loads the core, app and feature Koin modules before calling the
 * superclass and then initializes analytics. Subclasses supply the app and feature module lists.
 */
package com.veltavo.plus;

import android.app.Application;
import android.content.Context;

import com.veltavo.luna.presentation.BaseApplication;
import com.veltavo.plus.di.modules.CoreModules;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public abstract class PlusApplication extends BaseApplication implements AppBootstrap {
    public PlusApplication() {
        // Runs in the constructor, before onCreate, so the crash handler is installed before any
        // module is loaded.
        initServices(this);
    }

    public void loadModules(Context context, List<Module> modules) {
        AppBootstrap.DefaultImpls.startKoinModules(this, context, modules);
    }

    public void initAnalytics(Application application) {
        AppBootstrap.DefaultImpls.initialize(this, application);
    }

    public void initServices(Application application) {
        AppBootstrap.DefaultImpls.installCrashHandler(this, application);
    }

    @Override
    public void onCreate() {
        // Modules are joined in the order core, app, feature and loaded before super.onCreate
        // runs.
        loadModules(this, CollectionsKt.plus(CollectionsKt.plus(CoreModules.getCoreModules(), getAppModules()), getFeatureModules()));
        super.onCreate();
        initAnalytics(this);
    }

    public abstract List<Module> getAppModules();

    public abstract List<Module> getFeatureModules();
}
