/*
 * Restarts the app by looking up a component, releasing the persistent store, and starting a fresh
 * task for that component. Any non-empty bundle is added to that task as extras, and then the
 * current process is ended.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltavo.luna.features.persistence.LunaPersistentStore
import kotlin.system.exitProcess

class AppRestarter(
    val context: Context,
    private val lunaPersistentStore: LunaPersistentStore,
    private val applicationComponentNameProvider: ComponentNameProvider
) {

    fun restart(bundle: Bundle = Bundle()) {
        // With no component, it returns before releasing the store or exiting.
        val component = applicationComponentNameProvider.getComponentName() ?: return
        lunaPersistentStore.release()
        val restartIntent = Intent.makeRestartActivityTask(component).also {
            if (!bundle.isEmpty) {
                it.putExtras(bundle)
            }
        }
        context.startActivity(restartIntent)
        exitProcess(0)
    }
}
