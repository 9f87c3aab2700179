/*
 * Contract for app plugins: an initialize hook and optional activity lifecycle callbacks.
 */
package com.veltavo.plus.infrastructure.plugins

import android.app.Application

interface AppPlugin {
    fun initialize(application: Application)
    fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks? = null
}
