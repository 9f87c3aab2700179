/*
 * Reads the first locale from a configuration and falls back to the JVM default when the locale
 * list is empty.
 */
package com.veltavo.luna.infrastructure

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.veltavo.luna.data.providers.LocaleProvider
import java.util.Locale

class AndroidLocaleProvider(private val context: Context) : LocaleProvider {

    override fun getDefaultLocale(): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration).run {
            if (isEmpty) Locale.getDefault() else this[0]!!
        }

    /**
     * Unlike getDefaultLocale, this reads the system-wide configuration instead of the app
     * context's resources.
     */
    override fun getCurrentLocale(): Locale =
        ConfigurationCompat.getLocales(Resources.getSystem().configuration).run {
            if (isEmpty) Locale.getDefault() else this[0]!!
        }
}
