package com.veltavo.plus.forceupdate.di;

import com.veltavo.plus.forceupdate.data.di.ForceUpdateModuleKt;
import com.veltavo.plus.forceupdate.domain.di.ForceUpdateDomainModuleKt;

import java.util.List;

import org.koin.core.module.Module;

/**
 * Koin modules for the force-update feature.
 */
public final class ForceUpdateModules {

    /**
     * Built once when the class loads; the data module comes first in the list and the domain
     * module follows it.
     */
    public static final List<a> modules =
            ForceUpdateModuleKt.getForceUpdateModule().h(
                    ForceUpdateDomainModuleKt.getForceUpdateDomainModule()
            );

    public static final List<a> getModules() {
        return modules;
    }
}
