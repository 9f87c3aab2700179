package com.veltavo.plus.config.data.persistence.di;

import com.veltavo.plus.config.data.persistence.di.internal.PersistenceKoinModule;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModule;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt2;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt3;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt4;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

/**
 * Puts all persistence Koin modules into a single list.
 */
public final class PersistenceModules {
    /**
     * Order is module Kt, Kt2, Kt3, PersistenceModule, Kt4, then the Koin module; the list is
     * built once at class load, and each plus step creates a new list.
     */
    public static final List<Module> modules = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(PersistenceModuleKt.getPersistenceModule().h(PersistenceModuleKt2.getPersistenceModule()), PersistenceModuleKt3.getPersistenceModule()), PersistenceModule.getPersistenceModule()), PersistenceModuleKt4.getPersistenceModule()), PersistenceKoinModule.getModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
