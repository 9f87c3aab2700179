/*
 * Attaches plugins to the Application in array order, registering each plugin's lifecycle
 * callbacks before calling its initialize.
 */
package com.veltavo.plus.infrastructure.plugins

import android.app.Application

class PluginManager(private val plugins: Array<AppPlugin>) {

    fun attachAll(application: Application) {
        plugins.forEach { appPlugin ->
            val callbacks = appPlugin.getLifecycleCallbacks()
            // A plugin keeping the interface default of null gets no registration.
            if (callbacks != null) {
                application.registerActivityLifecycleCallbacks(callbacks)
            }
            appPlugin.initialize(application)
        }
    }
}
