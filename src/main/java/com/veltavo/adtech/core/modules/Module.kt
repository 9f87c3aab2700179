/*
 * Modules publish events on stream and release their resources in release; factories build them
 * from a ModuleSource.
 */
package com.veltavo.adtech.core.modules

import io.reactivex.Observable

interface Module<T> {

    val stream: Observable<out T>

    fun release()

    fun interface ModuleFactory<T> {

        fun createModule(coordinatorApi: ModuleSource): Module<T>

    }
}
