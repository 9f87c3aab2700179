/*
 * Cast provider whose load() starts the Koin holder with the given context and returns true
 * unconditionally.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import com.veltavo.player.cast.di.KoinHolder
import com.veltavo.player.cast.utils.BaseCastProvider

@Keep
class CastStubInitializer : BaseCastProvider() {
    override fun load(context: Context): Boolean {
        KoinHolder.startKoin(context)
        return true
    }
}
