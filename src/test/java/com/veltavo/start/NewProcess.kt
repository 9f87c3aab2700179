package com.veltavo.start

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.veltavo.di.KoinManager
import com.veltavo.plus.data.database.DiscoveryPlusDatabase
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor

/**
 * Each test's Application starts in a new process on a device; in Robolectric the JVM stays. The process-wide singletons
 * that the manifest's androidx.startup provider sets up (its initializers, the process lifecycle, WorkManager), Compose's
 * UI dispatchers and snapshot manager, the player's Koin and the app's database are put back as a new process has them, so
 * the next Application sets them up again on it (the last test's Room flows, still collected on the JVM's IO threads, would
 * otherwise hear the next app's writes and feed that app's dead collectors until the main thread blocks on them).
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
        // The player's own Koin, with the last test's player session and its playlist.
        KoinManager.stopKoin()
        // Compose's UI dispatchers and its global snapshot manager start once a process. Their posts to the main looper went
        // with the last test's queue, and each waited on its own post for good: the next app's compositions never heard a
        // state change.
        (field(AndroidUiDispatcher::class.java, "currentThread").get(null) as ThreadLocal<*>).remove()
        if ((field(AndroidUiDispatcher::class.java, "Main\$delegate").get(null) as Lazy<*>).isInitialized()) {
            val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { field(AndroidUiDispatcher::class.java, it).setBoolean(main, false) }
        }
        field(Class.forName("androidx.compose.runtime.snapshots.SnapshotKt"), "globalWriteObservers").set(null, emptyList<Any>())
        val snapshots = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        listOf("started", "sent").forEach { (field(snapshots, it).get(null) as AtomicBoolean).set(false) }
        // The platform's animation handler, one a thread. The last test's running animators stayed on its callback list and
        // its frame callback went with that test's Choreographer, so it asked for no new frame: the next app's animators
        // never ran (the side nav's transition, which holds the main host's layout until it ends, never ended).
        (field(Class.forName("android.animation.AnimationHandler"), "sAnimatorHandler").get(null) as ThreadLocal<*>).remove()
        // RxJava's schedulers, new with a new process. A thread of the io pool that the last test's app left waiting for
        // good (a runBlocking on its main-looper post, which went with that test's queue) went back to the pool with its
        // worker, and the next app's work queued behind it never ran (the splash's config load, SignInTest, under load).
        Schedulers.shutdown()
        Schedulers.start()
    }
}
