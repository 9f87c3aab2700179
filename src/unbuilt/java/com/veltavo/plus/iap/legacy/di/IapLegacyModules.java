package com.veltavo.plus.iap.legacy.di;

import com.veltavo.plus.iap.legacy.data.di.DataModuleKt;
import com.veltavo.plus.iap.legacy.domain.di.DomainModuleKt;
import com.veltavo.plus.iap.legacy.presentation.di.PurchaseModuleKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

/**
 * Koin modules for the legacy in-app purchase feature.
 */
public final class IapLegacyModules {

    /**
     * Module order is data, then domain, then purchase; the list is built once when the class
     * loads.
     */
    public static final List<a> modules =
            CollectionsKt.plus(
                    DataModuleKt.getDataModule().h(
                            DomainModuleKt.getDomainModule()
                    ),
                    PurchaseModuleKt.getPurchaseModule()
            );

    public static final List<a> getModules() {
        return modules;
    }
}
