/*
 * Gathers the legacy in-app purchase Koin modules into one list, built once when the class loads.
 */
package com.veltavo.plus.iap.legacy.di;

import com.veltavo.plus.iap.legacy.data.di.DataModuleKtKt;
import com.veltavo.plus.iap.legacy.domain.di.DomainModuleKtKt;
import com.veltavo.plus.iap.legacy.presentation.di.PurchaseModuleKtKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public final class IapLegacyModules {

    /**
     * The data and domain modules are joined first, then CollectionsKt.plus appends the purchase
     * module, so the order is data, domain, purchase.
     */
    public static final List<Module> modules =
            CollectionsKt.plus(
                    DataModuleKtKt.getDataModule().plus(
                            DomainModuleKtKt.getDomainModule()
                    ),
                    PurchaseModuleKtKt.getPurchaseModule()
            );

    public static final List<Module> getModules() {
        return modules;
    }
}
