/*
 * Combines the failed-payment Koin modules into one list, with the domain module ahead of the
 * data-layer modules.
 */
package com.veltavo.plus.monetization.failed.payment.di;

import com.veltavo.plus.monetization.failed.payment.data.di.FailedPaymentDataModuleKt;
import com.veltavo.plus.monetization.failed.payment.domain.di.DomainModule;

import java.util.List;

import org.koin.core.module.Module;

public final class FailedPaymentModules {
    /**
     * Built once when the class initializes; plus on the domain Module returns a list starting
     * with it, followed by every module from getFailedPaymentModules.
     */
    public static final List<Module> modules = DomainModule.getModule()
            .plus(FailedPaymentDataModuleKt.getFailedPaymentModules());

    public static final List<Module> getModules() {
        return modules;
    }
}
