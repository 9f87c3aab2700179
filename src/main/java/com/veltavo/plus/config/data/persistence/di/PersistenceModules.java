package com.veltavo.plus.config.data.persistence.di;

import com.veltavo.plus.config.data.persistence.di.internal.PersistenceKoinModule;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceMappersModule;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt2;
import com.veltavo.plus.config.data.persistence.di.internal.StoredMappersModule;
import com.veltavo.plus.config.data.persistence.di.internal.PersistenceModuleKt4;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Puts all persistence Koin modules into a single list.
 */
public final class PersistenceModules {
    /**
     * Order is the data source and error mapper modules, the domain-to-stored mappers, the
     * stored-to-domain mappers, then the stored-to-entity mappers; the list is
     * built once at class load, and each plus step creates a new list.
     */
    public static final List<Module> modules = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(PersistenceModuleKt.getPersistenceModule().plus(PersistenceModuleKt2.getPersistenceModule()), ModuleDSLKt.module(false, StoredMappersModule.Declaration.INSTANCE)), ModuleDSLKt.module(false, PersistenceMappersModule.INSTANCE)), PersistenceModuleKt4.getPersistenceModule()), ModuleDSLKt.module(false, PersistenceKoinModule.INSTANCE));

    public static final List<Module> getModules() {
        return modules;
    }
}
