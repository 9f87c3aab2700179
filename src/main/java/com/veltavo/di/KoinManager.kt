package com.veltavo.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * Singleton holder for the Koin application instance.
 * Initialization is guarded by @Synchronized on the object.
 */
object KoinManager {

    @JvmField
    var koinApp: Koin? = null

    /**
     * Get or start the Koin application.
     *
     * @param context Android Context whose application context is used to
     *                initialize the Koin application.
     */
    @Synchronized
    fun getOrStartKoin(context: Context): Koin {
        if (koinApp == null) {
            koinApp = koinApplication {
                androidContext(context.applicationContext)
                modules(
                    listOf(
                        playerModule,
                        drmModule,
                        castModule
                    )
                )
            }.koin
        }
       // Read through getKoin() so callers get the same instance that isStopped() and stopKoin()
       // see.
       return getKoin()
    }

    fun isStopped():Boolean {
        return koinApp == null
    }

    fun getKoin(): Koin {
        // Throws NullPointerException before getOrStartKoin() has run or after stopKoin(), so call
        // it only while started.
        return koinApp!!
    }

    /**
     * Stop the Koin application.
     * After this call, getOrStartKoin() must be called to reinitialize.
     */
    @Synchronized
    fun stopKoin() {
        // Close any active player session scope first
        koinApp?.getScopeOrNull("playerSession")?.close()

        // Unloads the same three modules that getOrStartKoin() loads; keep both lists in step when
        // adding modules.
        koinApp?.unloadModules(
            listOf(
                playerModule,
                drmModule,
                castModule
            )
        )
        // @Synchronized like getOrStartKoin(), so this cannot interleave with a concurrent start on
        // another thread.
        koinApp = null
    }
}
