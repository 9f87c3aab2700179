/*
 * Keeps one lazily built Koin instance holding the cast module, and only the first caller's
 * context is bound as the Android context. Both methods are synchronized, so creation and stopping
 * cannot overlap. After stopKoin, the next getKoin builds a new instance.
 */
package com.veltavo.eventstreamcast.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

object KoinHolder {
    private var koinApplication: Koin? = null

    @Synchronized
    fun getKoin(context: Context): Koin {
        val koin = koinApplication
        if (koin == null) {
            return koinApplication {
                androidContext(context)
                modules(
                    listOf(CastModule.module)
                )
            }.koin.also { koinApplication = it }
        }
        return koin
    }

    @Synchronized
    fun stopKoin() {
        koinApplication?.close()
        koinApplication = null
    }
}
