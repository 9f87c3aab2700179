/*
 * Cast provider whose load() initializes cast availability and installs the cast Koin module only
 * when cast is available; load() returns true either way. initializeCast() sits in a named
 * companion, so code elsewhere in the module can call it without an instance.
 */
package com.veltavo.player.cast

import android.content.Context
import androidx.annotation.Keep
import com.veltavo.player.cast.di.KoinHolder
import com.veltavo.player.cast.di.getCastModule
import com.veltavo.player.cast.utils.BaseCastProvider
import com.veltavo.player.cast.utils.CastAvailability

@Keep
class CastInitializer : BaseCastProvider() {

    companion object CastSenderControllerInit {

        internal fun initializeCast(context: Context) {
            CastAvailability.initialize(context)
            if (CastAvailability.isCastAvailable()) {
                KoinHolder.install(context, getCastModule())
            }
        }
    }

    override fun load(context: Context): Boolean {
        initializeCast(context)
        return true
    }
}
