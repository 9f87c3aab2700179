package com.veltavo.adtech.core.modules;

import io.reactivex.t;

/**
 * A plugin unit that publishes values of type T and frees resources on release.
 */
public interface Module<T> {

    t<? extends T> getStream();

    void release();

    interface ModuleFactory {

        Module<Object> createModule(ModuleSource moduleSource);

    }
}
