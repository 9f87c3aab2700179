/*
 * Exposes a Koin module list built once when the class loads, holding only the module returned by
 * BillingDataModuleKt.getDataModule.
 */
package com.veltavo.luna.billing.di;

import java.util.List;

import com.veltavo.luna.billing.google.data.di.BillingDataModuleKt;

import kotlin.collections.CollectionsKt;

public final class BillingModules {
    public static final List<org.koin.core.module.Module> modules = CollectionsKt.listOf(BillingDataModuleKt.getDataModule());

    public static final List<org.koin.core.module.Module> getModules() {
        return modules;
    }
}
