/*
 * Returns the first locale in the context's current resource configuration, and falls back to the
 * JVM default locale when the configuration lists none.
 */
package com.veltavo.plus.locale.infrastructure.providers

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

internal class ContextLocaleProvider(
    private val context: Context
) : LocaleProvider {

    override fun getLocale(): Locale {
            val locales: LocaleListCompat =
                ConfigurationCompat.getLocales(context.resources.configuration)
            // The !! depends on the isEmpty check just before it, so index 0 always exists here.
            return if (locales.isEmpty) Locale.getDefault() else locales[0]!!
        }
}
