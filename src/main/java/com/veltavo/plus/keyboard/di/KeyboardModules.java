/*
 * Collects the keyboard's two Koin modules into one list that callers load together: the domain
 * module first, then the data module.
 */
package com.veltavo.plus.keyboard.di;

import com.veltavo.plus.keyboard.data.di.KeyboardDiModuleKt;
import com.veltavo.plus.keyboard.domain.di.KeyboardDiKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

public final class KeyboardModules {
    /**
     * Built once when the class is initialised, and the same list instance is returned on every
     * call.
     */
    public static final List<Module> modules = CollectionsKt.listOf(new Module[]{KeyboardDiKt.getKeyboardModule(),
            KeyboardDiModuleKt.getKeyboardModule()});

    public static final List<Module> getModules() {
        return modules;
    }
}
