/*
 * Assembles the Koin modules for in-app purchases into one list.
 */
package com.veltavo.plus.common.iap.di;

import java.util.List;

import com.veltavo.plus.common.iap.data.di.IapDataModuleKt;
import com.veltavo.plus.common.iap.domain.di.DomainModuleKt;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

/**
 * IAP modules.
 *
 */
public final class IapModules {
    /**
     * CollectionsKt.plus builds a new list with the domain module first, followed by every data
     * module, evaluated once when the class loads.
     */
    public static final List<Module> modules = CollectionsKt.plus(CollectionsKt.listOf(DomainModuleKt.getDomainModule()), IapDataModuleKt.getIapDataModules());

    public static final List<Module> getModules() {
        return modules;
    }
}
