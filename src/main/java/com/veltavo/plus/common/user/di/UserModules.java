/*
 * Collects the user data and user domain Koin modules into one list when the class loads, so both
 * can be registered together.
 */
package com.veltavo.plus.common.user.di;

import com.veltavo.plus.common.user.data.di.UserDataModuleKt;
import com.veltavo.plus.common.user.domain.di.UserDomainModule;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public final class UserModules {
    public static final List<Module> modules;

    static {
        List<Module> listOf;
        // The data module sits ahead of the domain module in the list.
        listOf = CollectionsKt.listOf(new Module[]{UserDataModuleKt.getUserDataModule(), UserDomainModule.INSTANCE.getModule()});
        modules = listOf;
    }

    public static final List<Module> getModules() {
        return modules;
    }
}
