/*
 * Sets up the application by adding this app's plugin, data and domain Koin modules to the base
 * feature modules. On start it registers the watch-next refresh handler with the process lifecycle
 * and runs the profile state callback once.
 */
package com.veltavo.plus

import androidx.lifecycle.ProcessLifecycleOwner
import com.veltavo.plus.common.profile.data.states.ProfileStateCallback
import com.veltavo.plus.data.dataModule
import com.veltavo.plus.di.modules as pluginModules
import com.veltavo.plus.domain.di.domainModule
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.android.ext.android.get
import org.koin.core.module.Module

class DplusAndroidTvApplication : PlusApplicationBase() {

    /**
     * The module lists are joined in this order: plugin, then data, then domain.
     */
    override fun getFeatureModules(): List<Module> = pluginModules + dataModule + domainModule

    override fun onCreate() {
        super.onCreate()
        // Each lazy value is read straight away, so both objects are still resolved from Koin
        // during onCreate, after super.onCreate.
        val watchNextHandler = lazy(SYNCHRONIZED) {
            get<WatchNextDataRefreshHandler>()
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(watchNextHandler.value)
        val profileState = lazy(SYNCHRONIZED) {
            get<ProfileStateCallback>()
        }
        profileState.value.invoke()
    }
}
