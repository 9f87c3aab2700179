/*
 * Collects the Koin modules of the force-update feature into one list.
 */
package com.veltavo.plus.forceupdate.di;

import com.veltavo.plus.forceupdate.data.di.ForceUpdateModuleKt;

import java.util.List;

import org.koin.core.module.Module;

public final class ForceUpdateModules {

    /**
     * Both the data and domain packages expose getForceUpdateModule, so the domain one is fully
     * qualified; the data module comes first, and the list is built once when the class loads.
     */
    public static final List<Module> modules =
            ForceUpdateModuleKt.getForceUpdateModule().plus(
                    com.veltavo.plus.forceupdate.domain.di.ForceUpdateModuleKt.getForceUpdateModule()
            );

    public static final List<Module> getModules() {
        return modules;
    }
}
