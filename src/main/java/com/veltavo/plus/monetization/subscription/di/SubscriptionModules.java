/*
 * Appends what getSubscriptionModule() returns to the Koin modules from the data package's
 * getModules(), making one list that is built once at class load and that getModules() hands out.
 */
package com.veltavo.plus.monetization.subscription.di;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public final class SubscriptionModules {
    public static final List<Module> modules = CollectionsKt.plus(
        com.veltavo.plus.monetization.subscription.data.di.SubscriptionModulesKt.getModules(),
        com.veltavo.plus.monetization.subscription.domain.di.SubscriptionModuleKtKt.getSubscriptionModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
