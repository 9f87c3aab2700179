/*
 * Builds one Koin module list from the profile data and profile domain modules when the class
 * loads; getModules returns that same static list.
 */
package com.veltavo.plus.common.profile.di;

import com.veltavo.plus.common.profile.data.di.ProfileDataModuleKt;
import com.veltavo.plus.common.profile.domain.di.ProfileModuleKtKt;

import java.util.List;

import org.koin.core.module.Module;

public final class ProfileKoinModules {
    public static final List<Module> modules = ProfileDataModuleKt.getProfileDataModule().plus(ProfileModuleKtKt.getProfileModule());

    public static final List<Module> getModules() {
        return modules;
    }
}
