package com.veltavo.start

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each test's Application starts in a new process on a device; in Robolectric the JVM stays. The process-wide singletons
 * that the manifest's androidx.startup provider sets up (its initializers, the process lifecycle, WorkManager) and the app's
 * database are put back as a new process has them, so the next Application sets them up again on it (the last test's
 * Room flows, still collected on the JVM's IO threads, would otherwise hear the next app's writes and feed that app's dead
 * collectors until the main thread blocks on them).
 */
object NewProcess {
    fun reset() {
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        field(AppInitializer::class.java, "sInstance").set(null, null)
        (field(Class.forName("androidx.lifecycle.LifecycleDispatcher"), "initialized").get(null) as AtomicBoolean).set(false)
        val process = ProcessLifecycleOwner.get()
        field(ProcessLifecycleOwner::class.java, "registry").set(process, LifecycleRegistry(process))
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "handler" to null)
            .forEach { (name, value) -> field(ProcessLifecycleOwner::class.java, name).set(process, value) }
        WorkManagerImpl.getInstance()?.configuration?.let { (it.executor as? ExecutorService)?.shutdown(); (it.taskExecutor as? ExecutorService)?.shutdown() }
        WorkManagerImpl.setDelegate(null)
        field(WorkManagerImpl::class.java, "sDefaultInstance").set(null, null)
        field(DiscoveryPlusDatabase::class.java, "instance").set(null, null)
    }
}
